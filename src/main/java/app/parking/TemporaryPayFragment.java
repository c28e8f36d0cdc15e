/*
 * Pays the fee for one parking order. onCreate loads the ParklotFee from the arguments and the
 * customer from the session, then sets the amounts to the undiscounted charge. Picking a coupon in
 * the fragment result sends a UseCoupon request, and UseCouponCallback writes the new amounts back
 * into parkFee. Any cancelled or failed coupon step restores the full charge. Paying by wallet
 * goes through showPasswordDialog, WalletPasswordListener and PayParkingCallback. A successful
 * payment opens the assessment dialog, whose submit sends submitComment. refreshAmounts must run
 * after any parkFee change to update the three amount views.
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

import app.common.ApiClient;
import app.region.PayConfig;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiRequest;
import com.lorrato.pshare.model.CouponNew;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.ParklotFee;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.WalletPasswordInputDialog;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import mobi.brisatia.mobile.sdk.pay.PayManager;

public class TemporaryPayFragment extends BaseContentFragment {

    public Button payButton;
    public TextView paymentTitleView;
    public TextView needPayView;
    public TextView discountView;
    public TextView payAmountView;
    public LinearLayout couponLayout;
    public View couponView;
    public RadioGroup payTypeGroup;
    public RadioButton wechatPayButton;
    public RadioButton alipayButton;
    private ImageView serviceButton;
    /**
     * These are the fee and amounts for this order. The coupon callbacks change them in place and
     * refreshAmounts displays them.
     */
    ParklotFee parkFee;
    /**
     * This is the coupon currently applied. It is null when there is none or after a coupon step
     * fails or is cleared.
     */
    CouponNew selectedCoupon;
    CustomerInfo customerInfo;
    String notifyUrl;
    String returnUrl;
    String payTypeCode;
    /**
     * This is the assessment dialog set by showAssessmentDialog. DismissDialogClickListener and
     * CommentSubmitCallback dismiss it, so it must be shown first.
     */
    CommonDialog dialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    protected void findViews(View view) {
        payButton = (Button) view.findViewById(R.id.btn_pay);
        paymentTitleView = (TextView) view.findViewById(R.id.text_payment_title);
        needPayView = (TextView) view.findViewById(R.id.need_pay_text);
        discountView = (TextView) view.findViewById(R.id.tv_discount);
        payAmountView = (TextView) view.findViewById(R.id.tv_pay_amount);
        couponLayout = (LinearLayout) view.findViewById(R.id.couponLinear);
        couponView = view.findViewById(R.id.couponView);
        payTypeGroup = (RadioGroup) view.findViewById(R.id.rg_pay_type);
        wechatPayButton = (RadioButton) view.findViewById(R.id.cb_wechatpay);
        alipayButton = (RadioButton) view.findViewById(R.id.cb_alipay);
        serviceButton=(ImageView)view.findViewById(R.id.image_service);
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_temporary_pay, viewGroup, false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parkFee stays null when the orderInfo argument is missing, and it is used just below.
        if ((null != getArguments()) && (getArguments().containsKey("orderInfo"))) {
            parkFee = (ParklotFee) getArguments().getParcelable("orderInfo");
        }
        if (getSession().containsKey("customerInfo")) {
            customerInfo = (CustomerInfo) getSession().getSerializable("customerInfo");
        }
        // The screen starts with no discount and a total equal to the charge. A charge of "15"
        // gives a total of 15. A charge that is not a whole-number string makes Integer.valueOf
        // throw.
        parkFee.setCoupon_dicount(0);
        parkFee.setOrder_total_fee(Integer.valueOf(parkFee.getCharge()));

        // Both URLs are copied from PayConfig when the fragment is created.
        notifyUrl = PayConfig.payNotifyUrl;
        returnUrl = PayConfig.payOrderUrl;
        payTypeCode = "12";

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        Log.e(TAG, "requestCode==" + requestCode);
        Log.e(TAG, "resultCode==" + resultCode);
        // result of the coupon selection
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {    //OK
                // A RESULT_OK with null data changes nothing.
                if (data != null) {
                    CouponNew couponInfo = (CouponNew) data.get("coupon");
                    if (couponInfo != null) {
                        selectedCoupon = couponInfo;
                        Log.e(TAG, selectedCoupon.toString());
                        // The discount comes from the server: UseCouponCallback copies the
                        // returned amounts into parkFee and refreshes the views.
                        Request.UseCoupon(getActivity(), "TAG", customerInfo.getCustomer_Id(), parkFee.getOrder_id(), selectedCoupon.getCouponId(), new UseCouponCallback(this));
                    } else {
                        // A result with no coupon clears the selection and restores the full
                        // charge, as in onCreate.
                        parkFee.setOrder_total_fee(Integer.valueOf(parkFee.getCharge()));
                        parkFee.setCoupon_dicount(0);
                        selectedCoupon = null;
                        refreshAmounts();
                    }
                }

            } else {   //NOT_OK
                // A cancelled or other non-OK result also restores the full charge with no coupon.
                parkFee.setOrder_total_fee(Integer.valueOf(parkFee.getCharge()));
                parkFee.setCoupon_dicount(0);
                selectedCoupon = null;
                refreshAmounts();
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.daibo_payment_title);
        refreshAmounts();
    }

    /**
     * The charge is shown as its raw string, and the discount and total as their numeric values.
     */
    final void refreshAmounts() {
        needPayView.setText(parkFee.getCharge());
        discountView.setText(String.valueOf(parkFee.getCoupon_dicount()));
        payAmountView.setText(String.valueOf(parkFee.getOrder_total_fee()));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // These listeners read the fragment's fields when clicked, so they are attached after
        // onCreate has filled parkFee and customerInfo.
        serviceButton.setOnClickListener(new CustomerServiceClickListener(this));
        couponLayout.setOnClickListener(new CouponClickListener(this));
        payButton.setOnClickListener(new PayClickListener(this));
    }


    /**
     * The same daibo_payment string is used for both the subject and the body. PayManager receives
     * an OrderCallback built from them and a PayResultListener that receives the outcome.
     */
    protected void pay(int payType, String money, String notify_url, final boolean selfCanceled) {
        final String subject = getString(R.string.daibo_payment);
        String body = getString(R.string.daibo_payment);
        Log.e(TAG, "payType =" + payType);
        Log.e(TAG, "price =" + money);
        Log.e(TAG, "notify_url =" + notify_url);
        PayManager.getInstance(getActivity())
                .toPay(getActivity(), payType, new OrderCallback(this, subject, body, money, notify_url), new PayResultListener(this), null);
    }

    /**
     * This sends a cancel request for this order with OrderIdCallback. PayParkingCallback calls it
     * after a failed wallet payment.
     */
    final void cancelParking() {
        Request.cancelPark(getActivity(), "TAG", parkFee.getOrder_id(), new OrderIdCallback(this));
    }

    /**
     * The dialog is stored in the field before its listeners can use it. A touch outside it closes
     * it.
     */
    final void showAssessmentDialog() {
        dialog = CommonDialog.creatDialog(getActivity());
        dialog.setContentView(R.layout.assessment_pager);
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.rg);
        radioGroup.setOnCheckedChangeListener(new RadioChangeLogger(this));
        ((Button) dialog.findViewById(R.id.btn_pay)).setOnClickListener(new CommentSubmitListener(this, radioGroup));
        ((ImageView) dialog.findViewById(R.id.iv_close)).setOnClickListener(new DismissDialogClickListener(this));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * This sends a GET request to the comment path with parameters built by ApiClient.
     * CommentSubmitCallback then handles the loading dialog and closes the assessment dialog on
     * success.
     */
    public void submitComment(String customer_Id, String content, String star_nums, String order_id) {
        ApiRequest apiRequest = ApiRequest.create(getActivity(), TAG);
        apiRequest.setMethod("GET");
        apiRequest.setUrl(ApiClient.getInstance(getActivity()).getUrl(ApiClient.commentPath));
        apiRequest.addStringParams(ApiClient.getInstance(getActivity()).getCommentParams(customer_Id, content, star_nums, order_id));
        apiRequest.execute(new CommentSubmitCallback(this));
    }


    /**
     * Nothing happens when parkFee is null.
     */
    final void showPasswordDialog(final String money) {
        if (parkFee != null) {
            Log.e(TAG, "getPay_password" + (customerInfo != null ? customerInfo.getPay_password() : null));
            // A pay_password value of "1" opens the password input. Any other value, or a missing
            // customer, offers to set a password instead.
            if (customerInfo != null && "1".equals(customerInfo.getPay_password())) {
                // This local dialog is separate from the dialog field, so the assessment dialog
                // reference is not touched. It cannot be cancelled by back or an outside touch.
                WalletPasswordInputDialog dialog = WalletPasswordInputDialog.create(getActivity());
                dialog.showDialog(money);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnBtnListener(new WalletPasswordListener(this, money));
            } else {
                CommonDialog commonDialog = CommonDialog.creatDialog(getActivity());
                commonDialog.setMessage(R.string.not_set_wallet_password_go_to_set_);
                // Confirm opens the reset-password screen and Cancel only closes the dialog.
                commonDialog.setLeftButtonInfo(getString(R.string.confirm), new SetPasswordClickListener(this));
                commonDialog.setRightButtonInfo(getString(R.string.cancel), null);
                commonDialog.show();
            }

        }
    }

}
