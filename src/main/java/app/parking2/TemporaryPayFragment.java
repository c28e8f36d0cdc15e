/*
 * Shows the temporary parking fee screen and runs its payment flow. onCreate reads the car from
 * the arguments and the customer from the session. onViewCreated binds the views, and
 * onActivityCreated then either creates the order or shows the stored amounts and attaches the
 * click listeners. The package's listener and callback classes read and write its order and
 * selected coupon and refresh the display through showAmounts. Coupon choices come back through
 * onFragmentResult with request code 123, and payment finishes through pay or the wallet password
 * dialog.
 */
package app.parking2;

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
import com.lorrato.pshare.model.TemporaryCarInfo;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.PaymentTempSuccessDialog;
import com.lorrato.pshare.view.WalletPasswordInputDialog;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import mobi.brisatia.mobile.sdk.pay.PayManager;

public class TemporaryPayFragment extends BaseContentFragment {


    public Button payButton;
    public TextView titleText;
    public TextView needPayText;
    public TextView discountText;
    public TextView payAmountText;
    public LinearLayout couponLayout;
    public View couponView;
    public RadioGroup payTypeGroup;
    public RadioButton wechatPayRadio;
    public RadioButton alipayRadio;


    /**
     * Read in onCreate from the "temporaryCar" argument. Without it initViews creates no order and
     * attaches no click listeners.
     */
    private TemporaryCarInfo temporaryCar;

    /**
     * Read from the session key "customerInfo" in onCreate. Like the car, it must be present for
     * the order and pay flow to start.
     */
    private CustomerInfo customerInfo;
    /**
     * Null until the create-order callback stores it. The coupon and pay callbacks update it
     * later, and the click listeners check it before acting.
     */
    CommonOrderInfo orderInfo;
    /**
     * The coupon the user picked, cleared whenever the discount is reset to zero.
     */
    CouponNew selectedCoupon;

    private ImageView serviceImage;

    @Override
    protected void findViews(View view) {

        payButton = (Button) view.findViewById(R.id.btn_pay);
        titleText = (TextView) view.findViewById(R.id.text_payment_title);
        needPayText = (TextView) view.findViewById(R.id.need_pay_text);
        discountText = (TextView) view.findViewById(R.id.tv_discount);
        payAmountText = (TextView) view.findViewById(R.id.tv_pay_amount);
        couponLayout = (LinearLayout) view.findViewById(R.id.couponLinear);
        couponView = view.findViewById(R.id.couponView);
        payTypeGroup = (RadioGroup) view.findViewById(R.id.rg_pay_type);
        wechatPayRadio = (RadioButton) view.findViewById(R.id.cb_wechatpay);
        alipayRadio = (RadioButton) view.findViewById(R.id.cb_alipay);
        serviceImage = (ImageView) view.findViewById(R.id.image_service);

    }

    /**
     * Copies the three amount strings into the text views as they are. Both orderInfo and the
     * views must already be set.
     */
    final void showAmounts() {
        needPayText.setText(orderInfo.getAmountPayable());
        discountText.setText(orderInfo.getAmountDiscount());
        payAmountText.setText(orderInfo.getAmountPaid());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleText.setText(R.string.temporary_title_tip);
        // Both the car and the customer are needed. If either is missing, the screen shows only
        // its title and the buttons get no listeners.
        if (temporaryCar != null && customerInfo != null) {

            // An order that already exists is shown again rather than requested a second time.
            if (orderInfo == null) {
                Request.createOrder(getActivity(), TAG, customerInfo.getCustomer_Id(), temporaryCar.getCarNumber(),
                        temporaryCar.getParkingId(), "11", "", "", "", "", "", new CreateOrderCallback(this));
            } else {
                showAmounts();
            }
            couponLayout.setOnClickListener(new CouponClickListener(this));
            payButton.setOnClickListener(new PayClickListener(this));

        }
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        Log.e(TAG, "requestCode==" + requestCode);
        Log.e(TAG, "resultCode==" + resultCode);
        // 123 is the request code CouponClickListener passes when it opens coupon selection.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK but no data bundle, the order and the coupon are left unchanged.
                if (data != null) {
                    selectedCoupon = (CouponNew) data.get("coupon");

                    if (selectedCoupon != null) {

                        // The server computes the discounted amounts, and UseCouponCallback copies
                        // them into the order when it replies.
                        Request.useCoupon(getActivity(), TAG, customerInfo.getCustomer_Id(), orderInfo.getOrderId(),
                                selectedCoupon.getCouponId(), new UseCouponCallback(this));

                    } else {
                        orderInfo.setAmountPaid(orderInfo.getAmountPayable());
                        orderInfo.setAmountDiscount("0");
                        showAmounts();
                        selectedCoupon = null;
                    }
                }
            } else {
                // A cancelled selection also drops any earlier coupon, so the shown amounts return
                // to the full payable amount with zero discount.
                orderInfo.setAmountPaid(orderInfo.getAmountPayable());
                orderInfo.setAmountDiscount("0");
                showAmounts();
                selectedCoupon = null;
            }


        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        serviceImage.setOnClickListener(new ServiceClickListener2(this));
    }

    /**
     * Records the payment type on the order, then starts the SDK payment. It passes a callback
     * that supplies the order details and a listener for the outcome, so orderInfo must not be
     * null here.
     */
    protected void pay(int paymentType, String amount, String originalPrice, boolean create) {
        String subject = getString(R.string.temppay_desc);
        String body = getString(R.string.temppay_desc);
        Log.e(TAG, "price =" + amount);
        orderInfo.setCustomerPayType(paymentType);
        PayManager.getInstance(getActivity()).toPay(getActivity(), paymentType, new TempPlaceOrderCallback(this, subject, body, amount, originalPrice), new OrderPayListener(this),
                null);
    }


    /**
     * Skipped when the fragment is no longer attached to an activity, because the dialog needs
     * one.
     */
    final void showSuccessDialog() {
        if (getActivity() != null) {
            PaymentTempSuccessDialog.create(getActivity()).showDialog(orderInfo, temporaryCar);
        }
    }

    /**
     * Sends the cancellation with the same "11" order type used when the order was created, and
     * PaymentTask receives the reply.
     */
    final void cancelOrder() {

        //取消订单
        Request.orderCancel(getActivity(), TAG, orderInfo.getOrderId(), "11", new PaymentTask(this));

    }

    final void showWalletPasswordDialog(String amount) {
        if (orderInfo != null) {
            // The wallet dialog opens only when the customer's pay-password flag is "1". Any other
            // value, or no customer, leads to the prompt that offers to set a password.
            if (customerInfo != null && "1".equals(customerInfo.getPay_password())) {
                // Type 2 matches the default paymentType that PayClickListener uses for the wallet
                // button.
                orderInfo.setCustomerPayType(2);
                WalletPasswordInputDialog walletDialog = WalletPasswordInputDialog.create(getActivity());
                walletDialog.showDialog(amount);
                walletDialog.setCancelable(false);
                walletDialog.setCanceledOnTouchOutside(false);
                walletDialog.setOnBtnListener(new WalletPasswordListener(this));
            } else {
                CommonDialog dialogTip = CommonDialog.creatDialog(getActivity());
                dialogTip.setMessage(R.string.not_set_wallet_password_go_to_set_);
                dialogTip.setLeftButtonInfo(getString(R.string.confirm), new SetWalletPasswordListener(this));
                dialogTip.setRightButtonInfo(getString(R.string.cancel), null);
                dialogTip.show();
            }
        }
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_temporary_pay, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("temporaryCar")) {
            temporaryCar = (TemporaryCarInfo) getArguments().getParcelable("temporaryCar");
        }
        if (getSession().containsKey("customerInfo")) {
            customerInfo = (CustomerInfo) getSession().getSerializable("customerInfo");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.temporary_fee);
        // onViewCreated has already run findViews before this point, so the view fields that
        // initViews uses are set.
        initViews(savedInstanceState);
        initData(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }
}
