/*
 * Handles the confirm button of the dialog PayCallback shows after error "3". It pays the amount
 * captured after the order was reset to full price, using the payment button id kept in that
 * PayCallback.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.CommonDialog;

class CouponInvalidDialogListener implements CommonDialog.OnButtonClickListener{
    final PayCallback payCallback;
    final String amountPaid;
    CouponInvalidDialogListener(PayCallback payCallback, String amountPaid) {
        this.payCallback=payCallback;
        this.amountPaid=amountPaid;
    }

    @Override
    public void onClick(View view) {
        // Uses the same dispatch as PayCallback.handlePayResult but with retry false. A button id
        // matching none of the three branches does nothing.
        if (payCallback.payTypeId == R.id.cb_alipay) {
            payCallback.payListener.fragment.pay(0, amountPaid, payCallback.payListener.fragment.alipayNotifyUrl, false);
        } else if (payCallback.payTypeId == R.id.cb_wechatpay) {
            // WeChat Pay takes the amount in cents
            int priceCents = (int) Math.round(Double.parseDouble(amountPaid) * 100);
            // The amount is sent in cents as a string, so for example "12.35" is sent as "1235".
            payCallback.payListener.fragment.pay(1, priceCents+"", payCallback.payListener.fragment.wechatNotifyUrl, false);
        } else if (payCallback.payTypeId == R.id.cb_my_walletpay) {
            payCallback.payListener.fragment.payWithWallet(amountPaid);
        }
    }
}
