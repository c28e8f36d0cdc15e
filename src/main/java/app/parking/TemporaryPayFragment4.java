/*
 * Payment screen for an order of type "17". onCreate reads the xiCar argument or an existing
 * order, and the customer from the session. initViews either creates the order from xiCar, with
 * CreateOrderCallback filling orderInfo, or shows the amounts of the order it was given. orderInfo
 * and selectedCoupon are shared with this package's listener and callback classes, which read and
 * replace them directly. The coupon picker result (code 123) either applies a coupon through
 * useCoupon or resets the discount to zero; payment then goes through PayButtonClickListener, the
 * wallet password flow in thridPay, or startPayment.
 */
package app.parking;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.model.CouponNew;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.model.XiCar;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.WalletPasswordInputDialog;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import mobi.brisatia.mobile.sdk.pay.PayManager;

public class TemporaryPayFragment4 extends BaseContentFragment {

	public Button payButton ;

	public TextView titleText ;
	public TextView needPayText ;
	public TextView discountText ;
	public TextView payAmountText ;
	public LinearLayout couponLayout ;
	public View couponDivider ;
	public RadioGroup payTypeGroup ;
	public RadioButton wechatPayRadio ;
	public RadioButton alipayRadio ;

	private CustomerInfo customerInfo;
	/**
	 * Null until it is passed in as an argument or set by CreateOrderCallback; the pay and coupon
	 * listeners check it before use.
	 */
	CommonOrderInfo orderInfo;
	/**
	 * Set from the coupon picker result and cleared whenever the amounts are reset or the order is
	 * recreated; its id goes into the pay request.
	 */
	CouponNew selectedCoupon;
	private XiCar xiCar;
	private ImageView serviceImage;

	@Override
	protected FragmentInfo getNavigtionUpToFragment() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_temporary_pay, container,
				false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			if (getArguments().containsKey("xiCar")) {
				xiCar = getArguments().getParcelable("xiCar");
				Log.e(TAG, "xiCar:==" + xiCar.toString());
			}
			// This check runs only when arguments exist; without them customerInfo stays null and
			// initViews returns early.
			if (getSession().containsKey("customerInfo")) {
				customerInfo = (CustomerInfo) getSession().getSerializable("customerInfo");
			}
			if (getArguments().containsKey("orderInfo")) {
				orderInfo = getArguments().getParcelable("orderInfo");
			}
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle(R.string.xiche_pay);
		initViews(savedInstanceState);
		initData(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		findViews(view);
	}

	@Override
	protected void findViews(View view) {
		payButton = (Button) view.findViewById(R.id.btn_pay);
		titleText = (TextView) view.findViewById(R.id.text_payment_title);
		needPayText = (TextView) view.findViewById(R.id.need_pay_text);
		discountText = (TextView) view.findViewById(R.id.tv_discount);
		payAmountText = (TextView) view.findViewById(R.id.tv_pay_amount);
		couponLayout = (LinearLayout) view.findViewById(R.id.couponLinear);
		couponDivider = view.findViewById(R.id.couponView);
		payTypeGroup = (RadioGroup) view.findViewById(R.id.rg_pay_type);
		wechatPayRadio = (RadioButton) view.findViewById(R.id.cb_wechatpay);
		alipayRadio = (RadioButton) view.findViewById(R.id.cb_alipay);
		serviceImage = (ImageView) view.findViewById(R.id.image_service);
	}

	/**
	 * Requires a non-null orderInfo; it shows the payable, discount and paid amounts exactly as
	 * the order holds them.
	 */
	final void bindOrderAmounts() {
		this.needPayText.setText(this.orderInfo.getAmountPayable());
		this.discountText.setText(this.orderInfo.getAmountDiscount());
		this.payAmountText.setText(this.orderInfo.getAmountPaid());
	}

	void thridPay(String password) {
		if (this.orderInfo == null) {
			return;
		}
		// Only a pay_password value of "1" opens the password dialog; any other value, including
		// null, leads to the prompt to set a password. customerInfo must be non-null here.
		if("1".equals(customerInfo.getPay_password())){
			// Pay type 2 is the same value PayButtonClickListener uses for its third payment
			// method.
			this.orderInfo.setCustomerPayType(2);
			WalletPasswordInputDialog pwdDialog = WalletPasswordInputDialog.create(getActivity());
			pwdDialog.showDialog(password);
			pwdDialog.setCancelable(false);
			pwdDialog.setCanceledOnTouchOutside(false);
			// WalletPasswordListener4 turns the typed password into the walletPay request.
			pwdDialog.setOnBtnListener(new WalletPasswordListener4(this));
		} else {
			CommonDialog dialog = CommonDialog.creatDialog(getActivity());
			dialog.setMessage(R.string.not_set_wallet_password_go_to_set_);
			dialog.setLeftButtonInfo(getString(R.string.confirm), new WalletSetupClickListener(this));
			// The cancel button has no listener, so it only closes the dialog.
			dialog.setRightButtonInfo(getString(R.string.cancel), null);
			dialog.show();
		}
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		this.titleText.setText(R.string.jiayouka_warm_prompt_pay);
		// Without a customer, no order is requested and the coupon and pay views get no click
		// listeners.
		if(customerInfo==null){
			return;
		}
		if (this.orderInfo == null) {
			// xiCar is read without a check, so this branch needs the "xiCar" argument whenever no
			// order was passed in.
			Request.createXiCheOrder(getActivity(), TAG, this.customerInfo.getCustomer_Id(), xiCar.getAmountPayable(), xiCar.getParkingId(), xiCar.getReserveDate(), "17", xiCar.getCarType(),xiCar.getCarNumber(), new CreateOrderCallback(this));
		} else {
			bindOrderAmounts();
		}
		// These listeners may be attached before the order exists; both check orderInfo when
		// clicked.
		this.couponLayout.setOnClickListener(new CouponsClickListener2(this));
		this.payButton.setOnClickListener(new PayButtonClickListener(this));
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// 123 is the request code CouponsClickListener2 uses when it opens the picker.
		if (requestCode == 123) {
			if (resultCode == Activity.RESULT_OK) {
				if (data == null) {
					return;
				}
				CouponNew couponNew = (CouponNew) data.get("coupon");
				if (couponNew != null) {
					this.selectedCoupon = couponNew;
					// The coupon is kept even when there is no customer id, but then no discount
					// request is sent.
					if ((this.customerInfo == null) || (this.customerInfo.getCustomer_Id() == null)) {
						return;
					}
					// orderInfo must be non-null here; OrderDiscountCallback handles the
					// discounted amounts.
					Request.useCoupon(getActivity(), TAG, this.customerInfo.getCustomer_Id(), this.orderInfo.getOrderId(), this.selectedCoupon.getCouponId(), new OrderDiscountCallback(this));
				} else {
					// Clearing the coupon and backing out both reset the amounts. For example, a
					// payable of "30" gives discount "0" and paid "30".
					this.orderInfo.setAmountDiscount("0");
					this.orderInfo.setAmountPaid(this.orderInfo.getAmountPayable());
					bindOrderAmounts();
					this.selectedCoupon = null;
				}
			} else {
				this.orderInfo.setAmountDiscount("0");
				this.orderInfo.setAmountPaid(this.orderInfo.getAmountPayable());
				bindOrderAmounts();
				this.selectedCoupon = null;
			}
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		serviceImage.setOnClickListener(new CustomerServiceClickListener2(this));
	}

	/**
	 * Records the pay type on the order, then hands payment to PayManager. PlaceOrderCallbackImpl
	 * carries the item name, description, order id and amount, and PaymentResultListener2 receives
	 * the outcome.
	 */
	protected void startPayment(int payType, String orderId, String amount, boolean walletPay) {
		String itemName = getString(R.string.xiche_payment);
		String desc = getString(R.string.xiche_payment);
		this.orderInfo.setCustomerPayType(payType);
		PayManager.getInstance(getActivity()).toPay(getActivity(), payType, new PlaceOrderCallbackImpl(this, itemName, desc, orderId, amount), new PaymentResultListener2(this), null);
	}

	public void setCouponVisibility(int visibility) {
		// Only a real change touches the views, and the divider always follows the coupon row.
		if (this.couponLayout.getVisibility() != visibility) {
			this.couponLayout.setVisibility(visibility);
			this.couponDivider.setVisibility(visibility);
		}
	}

	/**
	 * Needs a non-null orderInfo; WalletPayCallback3 calls this when a wallet payment fails, and
	 * OrderCancelCallback2 ignores the result.
	 */
	final void cancelOrder() {
		Request.orderCancel(getActivity(), TAG, this.orderInfo.getOrderId(), "17", new OrderCancelCallback2(this));
	}

	private void showPaySuccess(String stopNumber) {
		// A null stop number shows no dialog at all.
		if (stopNumber != null) {
			CommonDialog commDialog = CommonDialog.creatDialog(getActivity());
			commDialog.setTitle(R.string.payment_success);
			StringBuffer message = new StringBuffer();
			// The message strings are only read while the fragment is attached to an activity.
			if (getActivity() != null) {
				message.append(getString(R.string.successful_temp));
				message.append("\n");
				message.append(getString(R.string.stop_car_code_).toString());
				message.append(stopNumber);
				message.append("\n");
				message.append(getString(R.string.order_valid_today_).toString());
				message.append("\n");
				message.append(getString(R.string.please_show_parking_code).toString());
				message.append("\n");
				message.append(getString(R.string.help_call).toString());
			}
			commDialog.setMessage(message.toString());
			commDialog.setCenterButtonInfo(getString(R.string.common_dialog_confirm), new PaySuccessDialogListener(this));
			commDialog.show();
		}
	}
}
