/*
 * Reacts to the outcome of a payment started from the recharge fragment. Success shows a toast,
 * schedules the fragment to close 300 ms later through a one-shot timer, and reports the order as
 * paid. Failure and cancel only show a toast. When the payment app is missing, a dialog shows the
 * given message.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CommonDialog;

import java.util.Timer;

import mobi.brisatia.mobile.sdk.pay.OnPayResultListener;

class PaymentResultListener implements OnPayResultListener {
    final RechargeFragment fragment;

    PaymentResultListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String tradeNo, String message) {
        if (fragment.isEnable()) {
            fragment.showToast(R.string.payment_success);
            Timer timer = new Timer();
            // The timer is passed into its own task so the task can cancel it when it fires, which
            // ends the timer's thread.
            timer.schedule(new FinishAfterPayTask(this, timer), 300);
        }
        // The paid report is sent whether or not the fragment is still enabled; only the toast and
        // the close depend on it.
        Request.orderPaid(fragment.getActivity(), fragment.TAG, fragment.orderInfo.getOrderId(), "16", new OrderPaidCallback3(this));
    }

    @Override
    public void onFailuire(String tradeNo, String message) {
        if (fragment.isEnable()) {
            fragment.showToast(message);
        }
    }

    @Override
    public void onCancel(String tradeNo, String message) {
        if (fragment.isEnable()) {
            fragment.showToast(R.string.payment_cancel);
        }
    }

    @Override
    public void onUninstalled(String message) {
        CommonDialog dialog = CommonDialog.creatDialog(fragment.getActivity());
        dialog.setTitle(R.string.dialog_expire_title);
        dialog.setMessage(message);
        dialog.setCenterButtonInfo(fragment.getString(R.string.confirm), null);
        dialog.show();
    }
}
