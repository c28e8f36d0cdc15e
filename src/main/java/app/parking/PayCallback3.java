/*
 * Callback for a payment quote. It shows a loading dialog at start. On success it stores the
 * order's total in chargeAmount, opens payment and closes the dialog; on failure it closes the
 * dialog and shows the message as a toast.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.OrderPay;
import com.lorrato.pshare.view.LoadingDialog;

import android.widget.Toast;

class PayCallback3 extends ApiCallback<OrderPay> {
    final OrderDetailFragment2 owner;
    LoadingDialog dialog;

    PayCallback3(final OrderDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(OrderPay result) {
        this.handlePay(result);
    }

    @Override
    public void onStart() {
        if (owner.isEnable()) {
            dialog = LoadingDialog.show(owner.getActivity());
        }
    }

    public void handlePay(OrderPay pay) {
        if (!owner.isEnable()) {
            return;
        }
        // chargeAmount is set before openPayment is called, so the amount is already in place when
        // payment opens.
        owner.chargeAmount = pay.toTalPay();
        owner.openPayment();
        dialog.dismiss();
    }

    @Override
    public void onFailure(String errorCode, String msg) {
        if (owner.isEnable()) {
            dialog.dismiss();
            Toast.makeText(owner.getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
