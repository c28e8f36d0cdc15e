/*
 * Dialog button handler that pops the back stack of the fragment held by the VipUpgradeCallback
 * that created it.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class PopBackClickListener implements CommonDialog.OnButtonClickListener {
    final VipUpgradeCallback outer;

    PopBackClickListener(VipUpgradeCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.host.popBackStack();

    }
}
