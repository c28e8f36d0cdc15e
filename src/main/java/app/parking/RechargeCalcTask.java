/*
 * Handles the callback for the gift-amount request sent by RechargeFragment.submitRecharge. It
 * keeps the recharge amount, pay-type code, checked radio id and pay-type index captured at submit
 * time so that the later steps reuse them. When the server returns a positive gift amount, it
 * shows a confirmation dialog whose confirm button hands this task to RechargeConfirmListener,
 * which creates the order.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;
import com.lorrato.pshare.view.RechargeAmountDialog;

class RechargeCalcTask extends ApiCallback {
    LoadingDialog loadingDialog;
    final RechargeFragment fragment;
    final String amount;
    final String payTypeCode;
    final int checkedId;
    final int payTypeIndex;

    RechargeCalcTask(RechargeFragment fragment, String amount, String payTypeCode, int checkedId, int payTypeIndex) {
        this.fragment = fragment;
        this.amount = amount;
        this.payTypeCode = payTypeCode;
        this.checkedId = checkedId;
        this.payTypeIndex = payTypeIndex;
    }

    @Override
    public void onSuccess(Object result) {
        onAmountCalculated((Double) result);
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            loadingDialog = LoadingDialog.show(fragment.getActivity());
        }
    }

    public void onAmountCalculated(Double giftAmount) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            // A gift of zero or less shows no dialog, so the flow ends here and no order is
            // created. A null result would throw when unboxed.
            if (giftAmount > 0) {
                RechargeAmountDialog rechargleAmountDialog = RechargeAmountDialog.create(fragment.getActivity());
                rechargleAmountDialog.showDialog(amount, giftAmount.toString());
                // Back presses and touches outside cannot close the dialog.
                rechargleAmountDialog.setCancelable(false);
                rechargleAmountDialog.setCanceledOnTouchOutside(false);
                rechargleAmountDialog.setConfirmOnClickListener(new RechargeConfirmListener(this));
            }
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            fragment.showToast(strMsg);
        }
    }
}
