/*
 * Click handler on LoginFragment that opens RegisterFragment under the tag "RegisterFragment",
 * passing the localized R.string.registered text as its "title" argument.
 */
package app.parking;

import android.os.Bundle;
import android.view.View;

import com.lorrato.pshare.R;

class RegisterClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    RegisterClickListener(LoginFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("title", fragment.getString(R.string.registered));
        fragment.replaceFragment(RegisterFragment.class,"RegisterFragment",bundle);
    }
}
