/*
 * Payment page for the order passed as the "orderInfo" argument; onCreate also fixes order type
 * "12" and its two notify URLs. Once the views are bound, initViews shows the payable, discount
 * and paid amounts and wires the coupon row and the pay button. A chosen coupon comes back through
 * onFragmentResult and changes the order's amounts. Paying goes through PayCallback to either the
 * payment SDK in pay or the wallet password flow in payWithWallet. The listener and callback
 * classes read and change the package-private fields here, so orderInfo, coupon and the views are
 * shared state.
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

import app.region.PayConfig;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.model.CouponNew;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.WalletPasswordInputDialog;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import mobi.brisatia.mobile.sdk.pay.PayManager;

public class TemporaryPayFragment2 extends BaseContentFragment {

    /**
     * WalletPayCallback uses these public views to lock the button and the coupon row after a
     * wallet payment.
     */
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
     * refreshAmounts, the coupon paths and pay read this without a null check. The page therefore
     * needs the argument before initViews runs.
     */
    CommonOrderInfo orderInfo;
    /**
     * Set when a coupon is chosen and cleared on every reset to full price. PayClickListener2
     * sends its id, or null, with the pay request.
     */
    CouponNew coupon;
    /**
     * Sent with the coupon list, pay, cancel and paid requests.
     */
    String orderType;
    CustomerInfo customerInfo;
    /**
     * PayCallback and CouponInvalidDialogListener pick between these two according to the payment
     * button.
     */
    String alipayNotifyUrl;
    String wechatNotifyUrl;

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
        serviceImage=(ImageView) view.findViewById(R.id.image_service);
    }

    /**
     * Copies the three amount strings without any arithmetic. For example, payable "20", discount
     * "5" and paid "15" show exactly as given, so the paid value must already have been set by the
     * server or by a reset.
     */
    final void refreshAmounts() {
        String needPay=orderInfo.getAmountPayable();
        String discount=orderInfo.getAmountDiscount();
        String paied=orderInfo.getAmountPaid();

        needPayText.setText(needPay);
        discountText.setText(discount);

        payAmountText.setText(paied);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleText.setText(R.string.daibo_pay_warm_prompt);
        setTitle(R.string.daibo_payment_title);
        refreshAmounts();
        couponLayout.setOnClickListener(new CouponSelectClickListener(this));
        payButton.setOnClickListener(new PayClickListener2(this));
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 123 is the request code that CouponSelectClickListener uses to open the coupon list.
        if (requestCode == 123) {    //优惠券选择结果返回
            if (resultCode == Activity.RESULT_OK) {
                // RESULT_OK with null data changes nothing, while any other result code resets the
                // order to full price.
                if (data != null) {
                    CouponNew coupon = (CouponNew) data.get("coupon");
                    if (coupon != null) {
                        //update price
                        this.coupon = coupon;
                        // The views keep the old amounts until CouponUseCallback answers.
                        Request.useCoupon(getActivity(), TAG, customerInfo.getCustomer_Id(), orderInfo.getOrderId(), this.coupon.getCouponId(), new CouponUseCallback(this));
                    } else {    //不使用优惠卷
                        // Resets the order to full price. CouponUseCallback.onFailure and
                        // PayCallback's error "3" path do the same.
                        orderInfo.setAmountPaid(orderInfo.getAmountPayable());
                        orderInfo.setAmountDiscount("0");
                        refreshAmounts();
                        this.coupon = null;
                    }
                }
            } else {    //不使用优惠卷
                orderInfo.setAmountPaid(orderInfo.getAmountPayable());
                orderInfo.setAmountDiscount("0");
                refreshAmounts();
                this.coupon = null;
            }
        }

    }

    final void payWithWallet(String price) {
        //本地支付密码流程
        if (orderInfo != null) {
            // Only a pay_password value of "1" opens the password dialog. Any other value, or a
            // null customer, leads to the prompt to set a password.
            if (customerInfo != null && "1".equals(customerInfo.getPay_password())) {
                // Records pay type 2 before the password is entered, the same number
                // PayClickListener2 uses for the wallet.
                orderInfo.setCustomerPayType(2);
                WalletPasswordInputDialog walletPasswordInputDialog = WalletPasswordInputDialog.create(getActivity());
                walletPasswordInputDialog.showDialog(price);
                walletPasswordInputDialog.setCancelable(false);
                walletPasswordInputDialog.setCanceledOnTouchOutside(false);
                // WalletPasswordListener2 receives the typed password and sends the wallet
                // payment.
                walletPasswordInputDialog.setOnBtnListener(new WalletPasswordListener2(this));
            } else {
                CommonDialog commonDialog = CommonDialog.creatDialog(getActivity());
                commonDialog.setMessage(R.string.not_set_wallet_password_go_to_set_);
                // In this dialog the confirm text sits on the left button and carries the
                // listener; the right-hand cancel button has none.
                commonDialog.setLeftButtonInfo(getString(R.string.confirm), new NotSetPasswordListener(this));
                commonDialog.setRightButtonInfo(getString(R.string.cancel), null);
                commonDialog.show();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        serviceImage.setOnClickListener(new ServiceClickListener3(this));
    }

    /**
     * Callers pass type 0 with the amount string or type 1 with a cent count. The type is stored
     * on the order, and PlaceOrderIdCallback reads the order id only when the SDK asks for it.
     */
    protected void pay(int payTypeId, String totalFee, String notifyUrl, boolean retry) {
        String subject = getString(R.string.daibo_payment);
        String body = getString(R.string.daibo_payment);
        Log.e(TAG, "price =" + totalFee);
        orderInfo.setCustomerPayType(payTypeId);
        PlaceOrderIdCallback placeOrderCallback = new PlaceOrderIdCallback(this,subject, body,totalFee, notifyUrl);
        PayManager.getInstance(getActivity()).toPay(getActivity(), payTypeId, placeOrderCallback, new PayCallback2(this), null);
    }

    /**
     * Builds the rating dialog from assessment_pager. The submit and close listeners both receive
     * the dialog so they can dismiss it, and a touch outside also closes it.
     */
    final void showCommentDialog() {
        Log.e(TAG, "showSuccess");
        final CommonDialog commonDialog = CommonDialog.creatDialog(getActivity());
        commonDialog.setContentView(R.layout.assessment_pager);
        final RadioGroup rg = (RadioGroup) commonDialog.findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(new TabCheckedListener(this));
        Button btn_pay = (Button) commonDialog.findViewById(R.id.btn_pay);
        btn_pay.setOnClickListener(new CommentSubmitListener2(this,rg,commonDialog));
        ImageView iv_close = (ImageView) commonDialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new CommentDialogCloseListener(this,commonDialog));
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.show();
    }

    /**
     * Called by WalletPayCallback when a wallet payment fails, and CancelOrderCallback2 ignores
     * the answer.
     */
    final void cancelOrder() {
        Request.orderCancel(getActivity(), TAG, orderInfo.getOrderId(), orderType, new CancelOrderCallback2(this));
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
        // customerInfo is needed later for the coupon request and the wallet password check.
        if(getSession().containsKey("customerInfo")){
            customerInfo=(CustomerInfo)getSession().getSerializable("customerInfo");
        }
        // The notify URLs and the order type are set only when arguments exist, and stay null
        // otherwise.
        if (getArguments() != null) {
            if (getArguments().containsKey("orderInfo")) {
                orderInfo = getArguments().getParcelable("orderInfo");
            }
            alipayNotifyUrl = PayConfig.alipayBackUrl12;
            wechatNotifyUrl = PayConfig.wechatBackUrl12;
            orderType = "12";
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated has bound the views through findViews, which both of these
        // calls need.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }
}
