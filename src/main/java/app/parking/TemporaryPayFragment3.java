/*
 * Payment screen for a parking appointment order. onCreate reads the parking, car, package id and
 * appointment date from the arguments and the customer from the session; initViews creates the
 * order through CreateOrderTask if none is held, and the listeners from initData start coupon
 * selection, payment or the service chat. The helper classes share this fragment's package-private
 * fields, above all orderInfo and coupon, and call back into updateView, payByType,
 * showWalletPasswordDialog, cancelOrder and goToPaySuccess.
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
import com.lorrato.pshare.model.CarList;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.model.CouponNew;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.WalletPasswordInputDialog;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import mobi.brisatia.mobile.sdk.pay.PayManager;

public class TemporaryPayFragment3 extends BaseContentFragment {
    private Parking parking;
    private CarList carList;
    /**
     * The current order, shared with the helper classes; the amounts on screen and in each request
     * come from here, so it must be set before any pay or coupon action reads it.
     */
    CommonOrderInfo orderInfo;
    /**
     * The chosen coupon, or null; PayClickListener3 sends its id, and every path that resets the
     * amounts clears it.
     */
    CouponNew coupon;
    /**
     * Set only by goToPaySuccess; once true, updateView disables the pay button and the coupon
     * row.
     */
    private boolean paid = false;
    private CustomerInfo customerInfo;
    private ImageView serviceImage;
    public Button payButton;
    public LinearLayout couponLayout;

    public View couponView;
    public TextView paymentTitleText;
    public TextView needPayText;
    public TextView discountText;
    public TextView payAmountText;

    /**
     * Read from the arguments and sent with the create-order and paid-order requests.
     */
    String packageId, appointmentDate;

    public RadioGroup payTypeGroup;
    public RadioButton wechatPayRadio;
    public RadioButton alipayRadio;

    @Override
    protected void findViews(View view) {
        payButton = (Button) view.findViewById(R.id.btn_pay);
        paymentTitleText = (TextView) view.findViewById(R.id.text_payment_title);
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
     * Needs orderInfo and parking to be non-null. It copies the three amounts to the screen and
     * the parking's share price comment into the order, so the order bundled by goToPaySuccess
     * carries it.
     */
    final void updateView() {
        needPayText.setText(orderInfo.getAmountPayable());
        discountText.setText(orderInfo.getAmountDiscount());
        payAmountText.setText(orderInfo.getAmountPaid());
        orderInfo.setSharePriceComment(parking.getSharePriceComment());
        if (paid) {
            payButton.setEnabled(false);
            payButton.setText(R.string.yi_pay);

            couponLayout.setEnabled(false);
        }
    }

    final void showWalletPasswordDialog(String amount) {
        if (orderInfo != null) {
            // Only a customer whose pay-password field equals "1" gets the password input; anyone
            // else, including a missing customer, gets a prompt whose confirm button opens
            // ResetPayPasswordFragment.
            if (customerInfo != null && "1".equals(customerInfo.getPay_password())) {
                // Type 2 matches the wallet type PayClickListener3 uses.
                orderInfo.setCustomerPayType(2);
                WalletPasswordInputDialog walletPasswordInputDialog = WalletPasswordInputDialog.create(getActivity());
                walletPasswordInputDialog.showDialog(amount);
                walletPasswordInputDialog.setCancelable(false);
                walletPasswordInputDialog.setCanceledOnTouchOutside(false);
                // Input ends through the dialog's listener, WalletPasswordListener3, which sends
                // the wallet payment.
                walletPasswordInputDialog.setOnBtnListener(new WalletPasswordListener3(this));
            } else {
                CommonDialog isSetPasswordDialog = CommonDialog.creatDialog(getActivity());
                isSetPasswordDialog.setMessage(R.string.not_set_wallet_password_go_to_set_);
                isSetPasswordDialog.setLeftButtonInfo(getString(R.string.confirm), new GoSetPasswordListener(this));
                isSetPasswordDialog.setRightButtonInfo(getString(R.string.cancel), null);
                isSetPasswordDialog.show();
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        paymentTitleText.setText(R.string.warm_prompt_content);
        if (parking != null && customerInfo != null) {
            // A held order is only redrawn, so no second order is created; carList must be set
            // here, as its car number is read without a check.
            if (orderInfo == null) {
                String parkingId = parking.getParkingId();
                Request.createOrderAppointment(getActivity(), TAG, customerInfo.getCustomer_Id(), carList.getCar_number(),
                        parkingId, "10", appointmentDate, packageId, new CreateOrderTask(this));
            } else {
                updateView();
            }
        }
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 123 is the request code CouponsClickListener passes when opening
            // CouponSelectFragment.
            case 123: {
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        if (data != null) {
                            CouponNew coupon = (CouponNew) (data.get("coupon"));
                            if (coupon != null) {
                                // The coupon is stored before the request, and the amounts change
                                // only when UseCouponTask gets the server's figures.
                                this.coupon = coupon;
                                // Without a customer id the coupon is kept but no discount is
                                // applied.
                                if (customerInfo != null && customerInfo.getCustomer_Id() != null) {
                                    Request.useCoupon(getActivity(), TAG, customerInfo.getCustomer_Id(),
                                            this.orderInfo.getOrderId(), this.coupon.getCouponId(),
                                            new UseCouponTask(this));
                                }
                            } else {
                                // An OK result with no coupon clears the discount: payable "20.00"
                                // leaves paid "20.00" and discount "0".
                                this.orderInfo.setAmountDiscount("0");
                                this.orderInfo.setAmountPaid(this.orderInfo.getAmountPayable());
                                updateView();
                                this.coupon = null;
                            }
                        }
                    }
                    break;
                    default: {
                        // Any other result code, such as a cancelled picker, resets the amounts
                        // the same way.
                        this.orderInfo.setAmountDiscount("0");
                        this.orderInfo.setAmountPaid(this.orderInfo.getAmountPayable());
                        updateView();
                        this.coupon = null;
                    }
                    break;

                }
            }
            break;
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        payButton.setOnClickListener(new PayClickListener3(this));
        couponLayout.setOnClickListener(new CouponsClickListener(this));
        serviceImage.setOnClickListener(new ServiceClickListener6(this));
    }

    /**
     * Callers pass type 0 for Alipay and 1 for WeChat Pay; totalFee is the order's amount string
     * for Alipay and cents for WeChat Pay, and the third argument receives a callback URL, which
     * becomes the order callback's last field. The result goes to PayResultListener2.
     */
    protected void payByType(int type, String totalFee, String orderType, boolean isInputPwd) {
        String orderDesc = getString(R.string.share_temppay_desc);
        String subject = getString(R.string.share_temppay_desc);
        orderInfo.setCustomerPayType(type);
        PayManager.getInstance(getActivity()).toPay(getActivity(), type, new TemporaryPayOrderCallback(this, orderDesc, subject, totalFee, orderType), new PayResultListener2(this), null);
    }

    final void cancelOrder() {
        // Needs orderInfo; the result goes to OrderCancelTask.
        Request.orderCancel(getActivity(), TAG, this.orderInfo.getOrderId(), "10", new OrderCancelTask(this));
    }

    final void goToPaySuccess() {
        // paid is set before updateView so the pay button is disabled before the screen is
        // replaced.
        paid = true;
        updateView();

        Bundle bundle = new Bundle();
        bundle.putParcelable("mOrderInfo", orderInfo);
        // PaySuccessFragment.onCreate reads this order under "mOrderInfo".
        replaceFragment(PaySuccessFragment.class, bundle);
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_temporary_pay, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Each argument is read only if present; a missing parking leaves initViews without an
            // order to create.
            if (getArguments().containsKey("parking"))
                parking = (Parking) getArguments().getParcelable("parking");
            if (getArguments().containsKey("carlist"))
                carList = (CarList) getArguments().getParcelable("carlist");
            if (getArguments().containsKey("packageId")) {
                packageId = getArguments().getString("packageId");
                Log.e(TAG, "packageId==" + packageId);
            }
            if (getArguments().containsKey("appointmentDate")) {
                appointmentDate = getArguments().getString("appointmentDate");
                Log.e(TAG, "appointmentDate==" + appointmentDate);
            }
        }
        // The customer comes from the session, not the arguments; without it no order is created
        // and the wallet path shows the set-password prompt.
        if (getSession().containsKey("customerInfo")) {
            customerInfo = (CustomerInfo) getSession().getSerializable("customerInfo");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.share_temporary_pay);
        // Runs after onViewCreated has bound the views; initViews may start the create-order
        // request before initData attaches the listeners.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

}
