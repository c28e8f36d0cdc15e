/*
 * Payment screen for a rental or property order, picked by the "orderType" argument. onCreate
 * reads the customer from the session, and the parking info, an existing order, the order type and
 * an invoice id from the arguments. When no order is passed in, initViews creates one on the
 * server from the parking info; otherwise it shows the order's amounts at once. A coupon result
 * either re-prices the order through useCoupon or resets it to the payable amount. Payment runs
 * through PayManager in startPay or through the wallet password dialog in checkWalletPassword, and
 * the listeners and callbacks receive this fragment and work on its fields.
 */
package app.synorix;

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

import app.region.DateUtils;
import app.region.PayConfig;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.model.CouponNew;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.ParkingInfo;
import com.lorrato.pshare.model.RedCirlceInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.WalletPasswordInputDialog;

import java.text.ParseException;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import mobi.brisatia.mobile.sdk.pay.PayManager;

/**
 * 包月及产权的支付界面。
 */
public class TemporaryPayFragment extends BaseContentFragment {
    public TextView titleView;
    public TextView needPayView;
    public TextView discountView;
    public TextView payAmountView;
    public Button payButton;
    public LinearLayout couponLayout;//优惠
    public View couponView;//优惠Text
    public RadioGroup payTypeGroup;
    public RadioButton wechatPayButton;//微信支付方式
    public RadioButton alipayButton;//支付宝方式
    CommonOrderInfo orderInfo;
    CouponNew coupon;//优惠券信息
    String orderType;//区分包月以及产权类型等状态变量
    /**
     * payTitleKey and payMessageKey hold the PayConfig alipay and wechat back URL constants for
     * the order type; they are set in onCreate only when orderType is passed.
     */
    String payTitleKey;
    String payMessageKey;
    private ImageView serviceImage;
    private CustomerInfo customerInfo;
    private String invoiceId = null;//发票信息
    ParkingInfo parkingInfo;//车位信息

    /**
     * fragment初始化
     * @param savedInstanceState 参数
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // customerInfo stays null without a session entry; initViews and onFragmentResult read its
        // id directly, while checkWalletPassword checks it for null first.
        if(getSession().containsKey("customerInfo")){
            customerInfo=(CustomerInfo) getSession().getSerializable("customerInfo");
        }
        if(getArguments()!=null){
            if(getArguments().containsKey("parkingInfo")){
                parkingInfo = getArguments().getParcelable("parkingInfo");
            }
            if(getArguments().containsKey("orderInfo")){
                orderInfo = getArguments().getParcelable("orderInfo");
            }
            if(getArguments().containsKey("orderType")){
                orderType=getArguments().getString("orderType");
                // Order type "13" selects the constants ending in 13, and any other value selects
                // those ending in 14.
                if(orderType.equals("13")){
                    payTitleKey= PayConfig.alipayBackUrl13;
                    payMessageKey=PayConfig.wechatBackUrl13;
                }else{
                    payTitleKey=PayConfig.alipayBackUrl14;
                    payMessageKey=PayConfig.wechatBackUrl14;
                }
            }
            if(getArguments().containsKey("invoiceId")){
                invoiceId = getArguments().getString("invoiceId");
                Log.e(TAG, "invoiceId:" + invoiceId);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews needs orderType from onCreate and the views from onViewCreated, which runs
        // earlier.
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
        payButton=(Button)view.findViewById(R.id.btn_pay);
        titleView=(TextView)view.findViewById(R.id.text_payment_title);
        needPayView=(TextView)view.findViewById(R.id.need_pay_text);
        discountView=(TextView)view.findViewById(R.id.tv_discount);
        payAmountView=(TextView)view.findViewById(R.id.tv_pay_amount);
        couponLayout=(LinearLayout)view.findViewById(R.id.couponLinear);
        couponView=view.findViewById(R.id.couponView);
        payTypeGroup=(RadioGroup)view.findViewById(R.id.rg_pay_type);
        wechatPayButton=(RadioButton)view.findViewById(R.id.cb_wechatpay);
        alipayButton=(RadioButton)view.findViewById(R.id.cb_alipay);
        serviceImage = (ImageView) view.findViewById(R.id.image_service);
    }

    /**
     * 显示订单金额
     */
    final void showAmounts(){
        // Reads the three amount strings straight from orderInfo, so this can only run once an
        // order exists.
        needPayView.setText(orderInfo.getAmountPayable());//应付款
        discountView.setText(orderInfo.getAmountDiscount());//优惠金额
        payAmountView.setText(orderInfo.getAmountPaid());//需支付金额
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        if(orderType.equals("13")){
            setTitle(R.string.rental_pay);//包月支付
            titleView.setText(R.string.month_payment_title);
        }else{
            setTitle(R.string.chanquan_pay);//产权支付
            titleView.setText(R.string.chanquan_payment_title);
        }
        // With no order passed in, a new order is created from the parking info and the response
        // goes to CommonOrderCallback, so nothing is shown here yet.
        if(orderInfo==null){
            // ed is the first element DateUtils.splitDate returns for the day after the parking
            // end date; if the end date does not parse as yyyy-MM-dd, the error is logged and ed
            // is sent as null.
            String ed=null;
            try {
                ed = DateUtils.splitDate(DateUtils.addDays( DateUtils.parseDate(parkingInfo.getEndDate(),"yyyy-MM-dd"),1))[0];
            } catch (ParseException e) {
                Log.e(TAG,"e"+e);
            }
            Request.createOrder2(getActivity(),TAG,customerInfo.getCustomer_Id(),parkingInfo.getCarNumber(),parkingInfo.getParkingId(),orderType,
                    "",ed,parkingInfo.getMonthNum(),invoiceId,new CommonOrderCallback(this));
        }else{
            showAmounts();
        }
        // Both listeners receive this fragment, and they are attached whether or not the order
        // exists yet.
        couponLayout.setOnClickListener(new CouponSelectClickListener(this));

        payButton.setOnClickListener(new PayClickListener(this));
    }
    /**
     * 处理优惠券选择结果
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only request code 123 is handled. A chosen coupon is kept and sent with the order id to
        // useCoupon, whose response goes to OrderDiscountCallback.
        if(requestCode== 123) {
            if (resultCode == Activity.RESULT_OK) {
                // An OK result with no data bundle leaves the order and the coupon unchanged.
                if(data!=null){
                    final CouponNew couponNew = (CouponNew) data.get("coupon");
                    if(couponNew!=null){
                        coupon = couponNew;
                        Request.useCoupon(getActivity(),TAG,customerInfo.getCustomer_Id(),orderInfo.getOrderId(),coupon.getCouponId(),new OrderDiscountCallback(this));
                    }else{
                        // An OK result without a coupon undoes any discount. For example, payable
                        // 100 with discount 20 and paid 80 becomes payable 100, discount 0 and
                        // paid 100.
                        orderInfo.setAmountPaid(orderInfo.getAmountPayable());
                        orderInfo.setAmountDiscount("0");
                        showAmounts();
                        coupon = null;
                    }
                }
            }else{
                // Any result other than OK applies the same reset and drops the coupon.
                orderInfo.setAmountPaid(orderInfo.getAmountPayable());
                orderInfo.setAmountDiscount("0");
                showAmounts();
                coupon = null;
            }
        }
    }
    // 检测钱包密码
    final void checkWalletPassword(final String paySuccess){
        // Nothing happens until an order exists.
        if(orderInfo!=null) {
            // "1".equals sends a null pay_password to the second branch. With a wallet password
            // set, the order's pay type becomes 2 and a password dialog opens that back and
            // outside touches cannot dismiss; its buttons go to WalletPasswordListener.
            if (customerInfo != null && "1".equals(customerInfo.getPay_password())) {
                orderInfo.setCustomerPayType(2);
                final WalletPasswordInputDialog walletPasswordInputDialog = WalletPasswordInputDialog.create(getActivity());
                walletPasswordInputDialog.showDialog(paySuccess);
                walletPasswordInputDialog.setCancelable(false);
                walletPasswordInputDialog.setCanceledOnTouchOutside(false);
                walletPasswordInputDialog.setOnBtnListener(new WalletPasswordListener(this));
            } else {
                // Without a wallet password, a dialog offers to set one; confirm goes to
                // ListNavigationListener and cancel has no listener.
                final CommonDialog commonDialog= CommonDialog.creatDialog(getActivity());
                commonDialog.setMessage(R.string.not_set_wallet_password_go_to_set_);
                commonDialog.setLeftButtonInfo(getString(R.string.confirm), new ListNavigationListener(this));
                commonDialog.setRightButtonInfo(getString(R.string.cancel), null);
                commonDialog.show();
            }
        }
    }

    /**
     * 设置客服入口
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        serviceImage.setOnClickListener(new CustomerServiceClickListener(this));

    }



    //发起支付
    protected void startPay(final int payType,final String price,final String carPlate,final boolean isCutTime){
        // Title and message are the same string, picked by order type in the same way as the title
        // in initViews.
        String payTitle;
        String payMessage;
        if(orderType.equals("13")){ //包月支付分类
            payTitle=getString(R.string.monthly_payment);
            payMessage=getString(R.string.monthly_payment);
        }else{
            payTitle=getString(R.string.chanquan_payment);//产权支付分类
            payMessage=getString(R.string.chanquan_payment);//产权支付分类
        }
        Log.e(TAG,"price ="+price);
        // The chosen pay type is stored on the order before the pay request starts.
        orderInfo.setCustomerPayType(payType);
        // PayManager receives an OrderIdPlaceOrderCallback built from the title, message, price
        // and car plate, and a PayResultListener holding this fragment.
        PayManager.getInstance(getActivity()).toPay(getActivity(), payType,
                new OrderIdPlaceOrderCallback(this,payTitle,payMessage,price, carPlate),
                new PayResultListener(this), null
        );
    }
    /**
     * Lowers the cached count that MonthlyQueryFragment.updateMenu reads: the monthly count for
     * type "13", otherwise the equity count. For example, a monthly count of 1 becomes 0, and the
     * next menu build there keeps the plain icon. Nothing happens when no count is cached.
     */
    final void decreaseRedCount(){
        RedCirlceInfo redCirlceInfo = MobileApplication.instance.getRedCircleInfo();
        if(redCirlceInfo!=null){
            if(orderType.equals("13")){
                redCirlceInfo.setMonthly(redCirlceInfo.getMonthly()-1);
            }else{
                redCirlceInfo.setEquity(redCirlceInfo.getEquity()-1);
            }
        }
    }
    /**
     * Cancels this screen's order on the server by id and type, with StringCallback receiving the
     * response; orderInfo must be set.
     */
    final void cancelOrder(){
        Request.orderCancel(getActivity(),TAG,orderInfo.getOrderId(),orderType,new StringCallback(this));
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    /**
     * 加载页面
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	return inflater.inflate(R.layout.fragment_temporary_pay, container, false);
    }

}
