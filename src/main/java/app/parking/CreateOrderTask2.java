/*
 * Handles the callback for the wallet order request sent by RechargeConfirmListener. It shows a
 * loading dialog when the request starts. On success it stores the returned order on the recharge
 * fragment and starts payment through the channel chosen earlier. All its inputs come through
 * parent.task, the RechargeCalcTask that holds the amount, the checked radio id and the pay-type
 * index. onStart must run before onOrderCreated or onFailure, because both dismiss the dialog it
 * creates.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.LoadingDialog;
import app.region.PayConfig;

class CreateOrderTask2 extends ApiCallback {
    LoadingDialog loadingDialog;
    final RechargeConfirmListener parent;

    CreateOrderTask2(RechargeConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result) {
        onOrderCreated((CommonOrderInfo) result);
    }

    @Override
    public void onStart() {
        loadingDialog = LoadingDialog.show(parent.task.fragment.getActivity());
    }

    public void onOrderCreated(CommonOrderInfo commonOrderInfo) {
        if (parent.task.fragment.isEnable()) {
            loadingDialog.dismiss();

            // Stored before startPayment, because startPayment and RechargeOrderCallback both read
            // orderInfo from the fragment.
            parent.task.fragment.orderInfo = commonOrderInfo;

            // When the checked id matches neither payment radio, for example -1 when nothing was
            // checked, no branch runs and no payment starts, although the order has already been
            // stored.
            if (parent.task.checkedId == R.id.cb_alipay) {
                parent.task.fragment.startPayment(parent.task.payTypeIndex, parent.task.amount, PayConfig.alipayBackUrl16, true);
            } else if (parent.task.checkedId == R.id.cb_wechatpay) {
                // Converts the amount to a count of hundredths for this channel, while Alipay gets
                // the string unchanged: "100" becomes 10000 and "12.5" becomes 1250. The cast
                // truncates, so "0.015" gives 1. A non-numeric amount makes parseDouble throw.
                int price2 = (int) (100 * Double.parseDouble(parent.task.amount));

                parent.task.fragment.startPayment(parent.task.payTypeIndex, price2 + "", PayConfig.wechatBackUrl16, true);
            }
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (parent.task.fragment.isEnable()) {
            loadingDialog.dismiss();
            parent.task.fragment.showToast(strMsg);
        }

    }
}
