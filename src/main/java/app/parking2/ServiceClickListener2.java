/*
 * Opens the customer-service chat activity with a title from string resources, but only when the
 * Unicorn service reports it is available; otherwise the click does nothing.
 */
package app.parking2;

import android.view.View;

import com.lorrato.pshare.R;
import com.qiyukf.unicorn.api.Unicorn;

class ServiceClickListener2 implements View.OnClickListener {
    final TemporaryPayFragment fragment;

    ServiceClickListener2(TemporaryPayFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        if (Unicorn.isServiceAvailable()) {//是否初始化
            Unicorn.openServiceActivity(fragment.getActivity(), fragment.getString(R.string.kefu_liaotian_test), null);
        }
    }
}
