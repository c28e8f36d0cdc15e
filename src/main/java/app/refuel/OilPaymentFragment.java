/*
 * Pays for a refuel-card top-up. onCreate reads the amount, card, top-up count and type, discount
 * and display price from the arguments. initViews shows the price and, when a card was passed,
 * creates the order; CreateOrderTask then replaces card with the server's order. Pressing pay runs
 * startPay, which builds order info for the chosen pay type and sends it to the server.
 * ConfirmPayTask then calls doPay, which hands off to PayManager. findViews in onViewCreated must
 * run before initViews and initData in onActivityCreated, which use the views.
 */
package app.refuel;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.region.PayConfig;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.RefuelCard;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.service.LocalServiceManager;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import mobi.brisatia.mobile.sdk.pay.PayManager;

public class OilPaymentFragment extends BaseContentFragment {
    public RadioGroup payTypeGroup;
    public RadioButton wechatButton;
    public RadioButton alipayButton;
    /**
     * Set from the arguments, then replaced by the order from CreateOrderTask. The pay button
     * ignores clicks and OrderIdCallback returns an empty id while it is null.
     */
    RefuelCard card;
    private CustomerInfo customerInfo;
    private String customerId;
    private TextView payAmountText;//支付金额
    private ImageView serviceImage;
    Button payButton;
    /**
     * Filled from the arguments and passed unchanged to the order creation request.
     */
    private  String amountPayable = null;
    private String topupNum = null;
    private String topupType = null;
    private  double amountDiscount= 0.0;
    private double price = 0;
    /**
     * Passed to OrderIdCallback as its notify URL in doPay.
     */
    String alipayChannelId;
    String wechatChannelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A customerInfo session entry is required here, since its customer id is read at once.
        customerInfo = (CustomerInfo) getSession().getSerializable("customerInfo");
        customerId=customerInfo.getCustomer_Id();

        if (getArguments() != null) {
            if (getArguments().containsKey("amountPayable")) {
                amountPayable = getArguments().getString("amountPayable");
                Log.e(TAG,"=====amountPayable:"+amountPayable);
            }
            if (getArguments().containsKey("card")) {
                card = getArguments().getParcelable("card");
            }
            if (getArguments().containsKey("topupNum")) {
                topupNum = getArguments().getString("topupNum");
                Log.e(TAG,"=====topupNum:"+topupNum);
            }
            if (getArguments().containsKey("topupType")) {
                topupType = getArguments().getString("topupType");
                Log.e(TAG,"=====topupType:"+topupType);
            }
            if (getArguments().containsKey("amountDiscount")) {
                amountDiscount = getArguments().getDouble("amountDiscount");
                Log.e(TAG,"=====amountDiscount:"+amountDiscount);
            }
            // The display price arrives under the key "dou".
            if (getArguments().containsKey("dou")) {
                price = getArguments().getDouble("dou");
                Log.e(TAG,"=====price:"+price);
            }
            // Channel ids are assigned only when arguments exist; otherwise they stay null.
            alipayChannelId=PayConfig.alipayBackUrl15;
            wechatChannelId=PayConfig.wechatBackUrl15;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_add_oil_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        payAmountText = (TextView) view.findViewById(R.id.need_pay_text);
        payButton = (Button) view.findViewById(R.id.btn_pay);
        payTypeGroup = (RadioGroup) view.findViewById(R.id.rg_pay_type);
        wechatButton = (RadioButton) view.findViewById(R.id.cb_wechatpay);
        alipayButton = (RadioButton) view.findViewById(R.id.cb_alipay);
        serviceImage=(ImageView) view.findViewById(R.id.image_service);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.refuel_card_pay);
        // A price of zero or less leaves the amount text as the layout set it.
        if(price>0){
            payAmountText.setText(price + "");
        }
        // Without a card in the arguments no order is created, card stays null and the pay button
        // does nothing.
        if (card != null){
            createOrder();
        }
    }
    private void createOrder() {
        // The customer id comes from the card rather than from the session. The discount is sent
        // as text, so 1.0 becomes "1.0".
        Request.setOrderOrderc(getActivity(), "TAG", card.getCustomerId(), "15", card.getId(),
                topupNum, topupType, amountPayable, amountDiscount+"", new CreateOrderTask(this));
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        payButton.setOnClickListener(new PayButtonClickListener(this));

        serviceImage.setOnClickListener(new ServiceButtonClickListener(this));
    }

    final void startPay(RefuelCard card) {
        // Any selection other than the Alipay button, including none, is treated as WeChat Pay
        // with bank type "01" and pay type 1.
        final int checkedId = payTypeGroup.getCheckedRadioButtonId();
        final String bankType;
        final int thirdPayType;
        if (checkedId == R.id.cb_alipay) {
            bankType = "00";
            thirdPayType = 0;
        } else {
            bankType = "01";
            thirdPayType = 1;
        }
        String companyName = getString(R.string.petrochemical_payment);
        String productName = getString(R.string.oil_payment);
        // The amount comes from the created order's getAmountPaid, not from the amountPayable
        // argument.
        String amount = card.getAmountPaid();

        String orderInfo = LocalServiceManager.peekInstance().buildPayOrderInfo(thirdPayType, bankType, card.getOrderId(),
                companyName, productName, amount);
        // The radio id and amount travel with ConfirmPayTask, so its success path can pick the
        // matching doPay branch.
        Request.setOrderReqpay(getContext(), "TAG", card.getOrderId(), orderInfo, bankType, "15", new ConfirmPayTask(this, checkedId, amount, card));
    }

    /**
     * payableAmount and channelId go into OrderIdCallback, which PayManager asks for the order
     * details, while PayResultListener receives the outcome.
     */
    protected void doPay(int payType, String payableAmount, String channelId, boolean confirm) {
        String companyName = getString(R.string.petrochemical_payment);
        String productName = getString(R.string.oil_payment);

        // payType is 0 for Alipay and 1 for WeChat Pay, as ConfirmPayTask passes them.
        PayManager.getInstance(getActivity()).toPay(getActivity(), payType, new OrderIdCallback(this, companyName, productName, payableAmount, channelId), new PayResultListener(this), null);
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }
}
