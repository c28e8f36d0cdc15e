/*
 * On a click, opens the Unicorn customer service screen from the fragment's activity with the
 * kefu_liaotian_test string; when Unicorn reports the service unavailable, the click does nothing.
 */
package app.synorix;

import android.view.View;

import com.lorrato.pshare.R;
import com.qiyukf.unicorn.api.Unicorn;

/**
 * 客服
 */
class ServiceClickListener implements View.OnClickListener {
    final MonthlyQueryFragment fragment;

    ServiceClickListener(MonthlyQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(fragment.getActivity(), fragment.getString(R.string.kefu_liaotian_test), null);
        }
    }
}
