/*
 * Handles the wallet payment request sent by WalletPasswordListener, and reaches
 * TemporaryPayFragment through the listener's own owner field. On success it locks the pay button
 * and coupon row, reports success, opens the assessment dialog and lowers the shared parking
 * info's getPaker count by one. On failure it shows the message and asks the fragment to cancel
 * the parking order.
 */
package app.parking;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;

class PayParkingCallback extends ApiCallback {
    LoadingDialog loadingDialog;
    final WalletPasswordListener owner;

    PayParkingCallback(WalletPasswordListener listener) {
         owner = listener;

    }

    public void onPaySuccess(String result) {
        if (owner.owner.isEnable()) {
            loadingDialog.dismiss();
            // Disabling the pay button and the coupon row keeps the paid order from being paid
            // again or changed.
            owner.owner.payButton.setEnabled(false);
            owner.owner.payButton.setText(R.string.payment_success);
            owner.owner.couponLayout.setEnabled(false);
            owner.owner.showToast(R.string.payment_success);
            owner.owner.showAssessmentDialog();
            // The count is lowered only when the application holds parking info. For example, 3
            // becomes 2.
            if (MobileApplication.instance.getParkingInfo() != null) {
                MobileApplication.instance.getParkingInfo().setPaker(  (MobileApplication.instance.getParkingInfo().getPaker() - 1));
            }
        }
    }

    public void onFailure(String errorCode, String msg) {
        if (owner.owner.isEnable()) {
            loadingDialog.dismiss();
            owner.owner.showToast(msg);
            // A failed payment is followed by a cancel request for the same order through
            // cancelParking.
            owner.owner.cancelParking();
        }
    }

    public void onStart() {
        if (owner.owner.isEnable()) {
            loadingDialog = LoadingDialog.show(owner.owner.getActivity());
        }
    }

    public void onSuccess(Object result) {
        onPaySuccess((String) result);
    }
}
