/*
 * Starts paying for the order held by TemporaryPayFragment4. It picks a payment method code from
 * the checked radio button, adds the selected coupon id if there is one, and builds a pay-order
 * string through LocalServiceManager. It then sends reqPay with order type "17", and
 * PayRequestCallback receives the response together with the radio id and amount. With no order,
 * it shows an error and pops the screen.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.service.LocalServiceManager;

class PayButtonClickListener implements View.OnClickListener {
	final TemporaryPayFragment4 fragment;

	PayButtonClickListener(TemporaryPayFragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (this.fragment.orderInfo != null) {
			int payType;
			// The amount is read at click time and handed to PayRequestCallback with the request.
			String pamentPrice = this.fragment.orderInfo.getAmountPaid();

			int checkedPayRadioId = this.fragment.payTypeGroup.getCheckedRadioButtonId();
			String paymentMethod = null;
			// The Alipay radio gives "00"/0 and the WeChat radio gives "01"/1; any other id,
			// including -1 when nothing is checked, gives "05"/2.
			if (checkedPayRadioId == R.id.cb_alipay) {
				paymentMethod = "00";
				payType = 0;
			} else if (checkedPayRadioId == R.id.cb_wechatpay) {
				paymentMethod = "01";
				payType = 1;
			} else {
				paymentMethod = "05";
				payType = 2;
			}
			String couponId = null;
			if (this.fragment.selectedCoupon != null) {
				couponId = this.fragment.selectedCoupon.getCouponId();
			}

			String itemName = this.fragment.getString(R.string.xiche_payment);
			String desc = this.fragment.getString(R.string.xiche_payment);
			String payOrderInfo = LocalServiceManager.peekInstance().buildPayOrderInfo(payType, paymentMethod, this.fragment.orderInfo.getOrderId(), itemName, desc, this.fragment.orderInfo.getAmountPaid());

			Request.reqPay(this.fragment.getActivity(), this.fragment.TAG, this.fragment.orderInfo.getOrderId(), couponId, payOrderInfo, "17", paymentMethod, "", new PayRequestCallback(this, checkedPayRadioId, pamentPrice));
			return;
		}
		// Reached only when no order exists: the user is told creation failed and the screen is
		// left.
		this.fragment.showToast(R.string.create_order_fail);
		this.fragment.popBackStack();
	}
}
