/*
 * Opens the customer service chat through the Unicorn SDK, passing a title string from resources;
 * a tap does nothing while the service reports unavailable.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.qiyukf.unicorn.api.Unicorn;

/**
 * 客服点击监听器
 * 打开客服对话界面
 */
class ServiceClickListener implements View.OnClickListener {
    private final BreakRuleQueryFragment fragment;

    ServiceClickListener(final BreakRuleQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(fragment.getActivity(), fragment.getString(R.string.kefu_liaotian_test), null);
        }
    }
}
