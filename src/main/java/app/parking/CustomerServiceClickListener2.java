/*
 * Opens the Unicorn customer service chat from TemporaryPayFragment4, titled with a string
 * resource; when Unicorn reports the service unavailable, the click does nothing.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.qiyukf.unicorn.api.Unicorn;

class CustomerServiceClickListener2 implements View.OnClickListener {
    final TemporaryPayFragment4 fragment;

    CustomerServiceClickListener2(TemporaryPayFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (Unicorn.isServiceAvailable()) {
            String title = fragment.getString(R.string.kefu_liaotian_test);
            Unicorn.openServiceActivity(fragment.getActivity(), title, null);
        }
    }
}
