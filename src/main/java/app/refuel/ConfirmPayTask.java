/*
 * Handles the pay request sent by OilPaymentFragment.startPay. It keeps the chosen pay-type radio
 * id, the amount and the card, so that on success it can call the fragment's doPay with the
 * matching pay type, amount format and channel. A loading dialog covers the request, and failures
 * close it and show the server's message.
 */
package app.refuel;

import android.util.Log;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.RefuelCard;
import com.lorrato.pshare.view.LoadingDialog;

import java.text.DecimalFormat;

class ConfirmPayTask extends ApiCallback {
    final OilPaymentFragment fragment;
    final int checkedId;
    final String payableAmount;
    final RefuelCard card;
    LoadingDialog dialog=null;

    ConfirmPayTask(OilPaymentFragment fragment, int checkedId, String payableAmount, RefuelCard card) {
        this.fragment = fragment;
        this.checkedId = checkedId;
        this.payableAmount = payableAmount;
        this.card = card;
    }

    @Override
    public void onSuccess(Object content) {
        final String orderInfo = (String) content;

        startThirdPartyPay(orderInfo);
    }

    @Override
    public void onStart() {
        if(fragment.isEnable()){
            dialog = LoadingDialog.create(fragment.getActivity());
            dialog.show();
        }
    }

    public void startThirdPartyPay(String orderInfo) {
        if(fragment.isEnable()){
            Log.e(fragment.TAG, "====确认支付");
            dialog.dismiss();

            // Alipay receives the amount as given, in yuan. WeChat Pay receives it converted to a
            // whole number of cents.
            if (checkedId == R.id.cb_alipay) {
                fragment.doPay(0, payableAmount, fragment.alipayChannelId, true);
            } else if (checkedId == R.id.cb_wechatpay) {
                // Example: "12.34" becomes 1234.0 as a float, and the "##0" pattern formats it
                // with no decimal places as "1234".
                float v = Float.parseFloat(payableAmount) * 100;
                DecimalFormat f = new DecimalFormat("##0");
                String pay = f.format(v);
                Log.e(fragment.TAG, "====onSuccess pay" + v);
                Log.e(fragment.TAG, "====onSuccess" + pay);
                Log.e(fragment.TAG, "====onSuccess payable" + payableAmount);
                Log.e(fragment.TAG, "====onSuccess payable" + card.getAmountPaid());
                fragment.doPay(1, pay, fragment.wechatChannelId, true);
            }
        }
    }

    @Override
    public void onFailure(String code, String message) {
        // 失败
        if(fragment.isEnable()){
            dialog.dismiss();
            // The server's failure message is shown to the user as it is.
            fragment.showToast(message);
        }
    }
}
