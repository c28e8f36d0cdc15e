/*
 * Callback for cancelling the order shown in the detail fragment. On start it shows a loading
 * dialog. On success it switches the screen to order1Layout, hiding the other three order views,
 * then shows a toast, closes the dialog and lowers the app-wide parker counter by one. On failure
 * it logs the code and message and closes the dialog.
 */
package app.parking;

import android.view.View;
import android.widget.Toast;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.UserAuth;
import com.lorrato.pshare.view.LoadingDialog;

import mobi.brisatia.mobile.logging.Log;

class OrderCancelCallback extends ApiCallback<UserAuth> {
    final OrderDetailFragment2 owner;
    LoadingDialog dialog;

    OrderCancelCallback(final OrderDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(UserAuth result) {
        this.handleCancelled(result);
    }

    @Override
    public void onStart() {
        if (owner.isEnable()) {
            dialog = LoadingDialog.show(owner.getActivity());
        }
    }


    public void handleCancelled(final UserAuth auth) {
        if (!owner.isEnable()) {
            return;
        }
        // After a cancel, order1Layout is the only one of the four order views left visible.
        owner.order1Layout.setVisibility(View.VISIBLE);
        owner.order2Layout.setVisibility(View.GONE);
        owner.order3Scroll.setVisibility(View.GONE);
        owner.order4Scroll.setVisibility(View.GONE);

        Toast.makeText(owner.getActivity(), "订单已取消", Toast.LENGTH_SHORT).show();
        dialog.dismiss();

        // The counter changes only when red-circle info exists; for example, a parker count of 3
        // becomes 2.
        if (MobileApplication.instance.getRedCircleInfo() != null) {
            MobileApplication.instance.getRedCircleInfo().setPaker(MobileApplication.instance.getRedCircleInfo().getPaker() - 1);
        }
    }

    @Override
    public void onFailure(String errorCode, String msg) {
        if (owner.isEnable()) {
            Log.d(owner.TAG, "code=:" + errorCode + ",message=" + msg);
            dialog.dismiss();
        }
    }
}
