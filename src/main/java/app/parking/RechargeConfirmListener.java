/*
 * Handles the confirm click of the recharge-amount dialog. It builds a short order description and
 * sends a wallet order request, passing a CreateOrderTask2 that continues to payment. Every value
 * comes from the wrapped RechargeCalcTask, and the amount arguments of confirm are not used.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.service.LocalServiceManager;
import com.lorrato.pshare.view.RechargeAmountDialog;

class RechargeConfirmListener implements RechargeAmountDialog.ConfirmOnClickListener {
    final RechargeCalcTask task;

    RechargeConfirmListener(RechargeCalcTask task) {
        this.task = task;
    }

    @Override
    public void confirm(String amount, String totalAmount) {
        // Without a customer id from the session, no order request is sent and the click has no
        // effect.
        if (task.fragment.customerId != null) {

            //生成充值的简单订单简介
            String orderDescription = LocalServiceManager.peekInstance().buildSimplePayOrderInfo(task.payTypeCode, task.fragment.getString(R.string.wallet_recharge), task.amount);
            Request.createWalletOrder(task.fragment.getActivity(), task.fragment.TAG, task.fragment.customerId, "16", orderDescription, task.payTypeCode, task.amount, new CreateOrderTask2(this));

        }
    }
}
