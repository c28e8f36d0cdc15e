/*
 * Dialog button handler that replaces TemporaryPayFragment with ResetPayPasswordFragment and
 * passes state "0" in the new fragment's arguments.
 */
package app.synorix;

import app.parking.ResetPayPasswordFragment;

import android.os.Bundle;
import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class ListNavigationListener implements CommonDialog.OnButtonClickListener{


    final TemporaryPayFragment fragment;
    ListNavigationListener(TemporaryPayFragment i){
        fragment = i;
    }
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("state", "0"); // 设置支付密码
        fragment.replaceFragment(ResetPayPasswordFragment.class, bundle);
    }
}
