/*
 * Recharge screen for a chosen fuel card. On start it either shows the card already in
 * selectedCard or queries the customer's cards. Tapping the recharge row opens
 * OilCardSelectFragment with request code 123, and onFragmentResult shows the card it returns. The
 * preset amount buttons and the custom amount field set the shared fields price, discount,
 * amountPayable, topupNum and topupType, and the pay button passes them with the card to
 * OilPaymentFragment. showCard and submitPayment both branch on card type "1" or "2", and the two
 * types behave differently.
 */
package app.refuel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.RefuelCard;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.button.CustomButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.region.PayConfig;
import mobi.brisatia.mobile.actionbar.ActionMenu;
import mobi.brisatia.mobile.actionbar.ActionMenuItem;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

//加油支付页面
public class OilCardPayFragment extends BaseContentFragment implements View.OnClickListener {
    private ImageView serviceIcon;//客服按钮
    private LinearLayout addCardLayout;//添加加油卡按钮
    private LinearLayout addCardValidLayout;//添加加油卡按钮
    private LinearLayout cardInfoLayout;//加油卡Info
    private LinearLayout rechargeLayout;//充值
    private LinearLayout invoiceLayout;//发票
    private ImageView cardIcon;//加油卡图片
    private TextView cardTypeText;//加油卡类型
    private TextView cardNoText;//加油卡卡号
    private Button amount100Button;//100块
    private Button amount500Button;//500块
    private Button amount1000Button;//1000块
    private ImageView selected100Icon;//选中
    private ImageView selected500Icon;
    private ImageView selected1000Icon;
    EditText amountEdit;//自定义充值金额
    CustomButton payButton;//支付按钮
    private TextView selectTipText;//选择金额后的提示
    private TextView instructionsText;//提示卡号

    /**
     * Holds the three check icons in button order, so selectedAmountIndex values 0, 1 and 2 map to
     * the 100, 500 and 1000 presets.
     */
    private List<ImageView> amountIcons = new ArrayList<ImageView >();//选中的imageView集合
    private CustomerInfo customerInfo;//客户的info
    private String customerId;//Info中的Id
    RefuelCard selectedCard;//选中的加油卡
    /**
     * 0 is also the state that showCard treats as nothing chosen yet when no amount was typed,
     * which makes it apply the 100 preset.
     */
    int selectedAmountIndex = 0;//当前选中默认百元金额
    private String pendingAmount = null;//充值金额
    String inputAmount = null;//输入金额

    /**
     * The amount actually charged; discount is the face value minus this, e.g. 100 - 99.00 = 1.0.
     */
    double price = 0.0;//支付金额
    double discount=0.0;//返利
    String amountPayable = null;//面额
    String topupNum = null;//充值额度
    String topupType = null;//接口所需充值类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getSession().containsKey("customerInfo")){
            customerInfo=(CustomerInfo)getSession().getSerializable("customerInfo");
            // customerId stays null when the session has no customer entry, and loadCards sends it
            // as is.
            customerId=customerInfo.getCustomer_Id();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_oil_card_pay_info, container, false);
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
    //映射控件
    @Override
    protected void findViews(View view) {
        setTitle(R.string.add_oil_card_payment);
        addCardLayout = (LinearLayout) view.findViewById(R.id.linear_add_card);
        addCardValidLayout = (LinearLayout) view.findViewById(R.id.linear_add_card_valid);
        cardInfoLayout = (LinearLayout) view.findViewById(R.id.linear_card_info);
        rechargeLayout = (LinearLayout) view.findViewById(R.id.linear_rechange);
        invoiceLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        cardIcon = (ImageView) view.findViewById(R.id.image_icon);
        cardTypeText = (TextView) view.findViewById(R.id.text_type_name);
        cardNoText = (TextView) view.findViewById(R.id.text_cardNo);
        instructionsText = (TextView) view.findViewById(R.id.text_instructions);
        TextView textView=(TextView)view.findViewById(R.id.text_pay_explain);
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        amount100Button = (Button) view.findViewById(R.id.btn_100);
        StringBuffer tip1 = new StringBuffer().append(getString(R.string.one_hundred)).append(getString(R.string.yuan));
        amount100Button.setText(tip1.toString());
        amount500Button = (Button) view.findViewById(R.id.btn_500);
        StringBuffer tip2 = new StringBuffer().append(getString(R.string.five_hundred)).append(getString(R.string.yuan));
        amount500Button.setText(tip2.toString());
        amount1000Button = (Button) view.findViewById(R.id.btn_1000);
        StringBuffer tip3 = new StringBuffer().append(getString(R.string.one_thousand)).append(getString(R.string.yuan));
        amount1000Button.setText(tip3.toString());
        // findViews can run again when the view is recreated while this fragment instance and its
        // list survive. Clearing first keeps exactly three icons, so the indices stay aligned.
        if(amountIcons.size() > 0){
            amountIcons.clear();
        }
        selected100Icon = (ImageView) view.findViewById(R.id.image_100);
        amountIcons.add(selected100Icon);
        selected500Icon = (ImageView) view.findViewById(R.id.image_500);
        amountIcons.add(selected500Icon);
        selected1000Icon = (ImageView) view.findViewById(R.id.image_1000);
        amountIcons.add(selected1000Icon);
        amountEdit = (EditText) view.findViewById(R.id.edit_pay_numer);
        payButton = (CustomButton) view.findViewById(R.id.btn_payment);
        selectTipText = (TextView) view.findViewById(R.id.text_select_tip);
        serviceIcon=(ImageView)view.findViewById(R.id.image_service);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Applies the stored index, so a recreated view shows the preset that was chosen before.
        highlightAmount(selectedAmountIndex);
        addCardValidLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        amount100Button.setOnClickListener(this);
        amount500Button.setOnClickListener(this);
        amount1000Button.setOnClickListener(this);
        payButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        serviceIcon.setOnClickListener(new ServiceClickListener(this));
        //添加文本监听对输入金额进行判断赋值
        amountEdit.addTextChangedListener(new AmountTextWatcher(this));
        // selectedCard survives as long as the instance does, so returning from the selection
        // screen or recreating the view shows that card without a new query.
        if(selectedCard == null) {
            //如果没有选择加油卡则进行查询
            //如果上一页面传入情况下则不进行查询
            loadCards();
        }else{
            //有上一页面传入则直接显示
            showCard(selectedCard);
        }
    }

    void showCard(RefuelCard card) {
        addCardLayout.setVisibility(View.GONE);//存在卡片的情况下
        cardInfoLayout.setVisibility(View.VISIBLE);//显示卡片信息
        // The type is compared by calling equals on it, so a null type throws here. Any type other
        // than "1" or "2" leaves the logo, texts and button unchanged, though the name and number
        // are still set.
        String type=card.getCardType();
        if(type.equals("1")){
            cardIcon.setImageDrawable(getResources().getDrawable(R.drawable.sinopec_w));
            invoiceLayout.setVisibility(View.VISIBLE);//显示发票
            instructionsText.setText(getString(R.string._select_any_pay_number_invoice_));
            selectTipText.setText(getString(R.string.quota_discount_invoice2));
            selectTipText.setTextColor(getResources().getColor(R.color.text_color_red));
            // When an amount was typed, or the 500 or 1000 preset is active, the button keeps the
            // current price. Otherwise the 100 preset is applied: price 99.00, discount 1.0, face
            // value "100" and topupNum "1".
            if(!TextUtils.isEmpty(inputAmount) || selectedAmountIndex != 0){
                payButton.setText("支付" + price + "元");
            }else{
                topupType = "10001";
                price = 99.00;
                payButton.setText("支付" + price + "元");
                //优惠金额
                this.discount = 100 - price;
                //足额面值
                amountPayable = "100";
                topupNum = "1";
            }

        } else if(type.equals("2")){
            cardIcon.setImageDrawable(getResources().getDrawable(R.drawable.cnpc_w));
            invoiceLayout.setVisibility(View.GONE);//隐藏发票
            instructionsText.setText(getString(R.string._select_any_pay_number_invoice_go_to_oid));
            // Type "2" sets no price or topupType here; the button shows a fixed 100.00 text until
            // an amount is typed.
            if(TextUtils.isEmpty(inputAmount)){
                payButton.setText("支付100.00元");
            }
        }
        cardTypeText.setText(card.getCardName());
        // A null card number leaves the previously shown number text in place.
        if(card.getCardNo()!=null){
            String cardNo= PayConfig.formatCardNumber(card.getCardNo());
            cardNoText.setText(cardNo);
        }
    }
    //查询有无加油卡
    private void loadCards() {
        Request.setRefuelCardlist(getActivity(), TAG, customerId,new CardQueryTask(this));
    }
    //显示选中项的标记
    private void highlightAmount(int index) {
        // An index outside 0..2 hides all three icons; null entries from a view that was not found
        // are skipped.
        if(amountIcons.size() > 0){
            for (int i = 0; i < amountIcons.size(); i++) {
                ImageView icon = amountIcons.get(i);
                if (icon != null) {
                    if(i == index){
                        icon.setVisibility(View.VISIBLE);
                    }else{
                        icon.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
    //跳转确认并支付页面
    private void submitPayment() {
        // With no card chosen, the pay button does nothing.
        if(selectedCard != null) {
            String type = selectedCard.getCardType();
            Log.e(TAG,"type:"+type);
            if ("1".equals(type)) {
                // A typed amount overrides the preset: it becomes both the face value and
                // topupNum, and discount is that amount minus price, rounded half-up to two
                // places. For example, "200" with a price of 198.5 gives 1.5. A value that
                // Integer.parseInt cannot read, such as "12.5", throws NumberFormatException.
                if(!TextUtils.isEmpty(inputAmount)){
                    topupNum = inputAmount;
                    amountPayable = inputAmount;
                    topupType = "10007";
                    if (topupNum != null) {
                        discount = Integer.parseInt(topupNum) - price ;
                        discount= new BigDecimal(discount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    }
                }
                // For type "1" the bundle is built even when nothing was typed, carrying whatever
                // preset values the fields hold at that moment.
                Bundle bundle = new Bundle();
                bundle.putString("topupNum", topupNum);
                bundle.putString("topupType", topupType);
                bundle.putParcelable("card", selectedCard);
                bundle.putDouble("dou", price);
                bundle.putDouble("amountDiscount",discount);
                bundle.putString("amountPayable", amountPayable);
                replaceFragment(OilPaymentFragment.class, "RefuelCardPayFragment", bundle);
            }else if ("2".equals(type)) {
                // Type "2" only moves on when an amount was typed; tapping pay with only a preset
                // selected does nothing for this card type.
                if(!TextUtils.isEmpty(inputAmount)){
                    topupNum = inputAmount;
                    amountPayable = inputAmount;
                    topupType = "10008";
                    if (topupNum != null) {
                        discount = Integer.parseInt(topupNum) - price;
                        discount= new BigDecimal(discount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("topupNum", topupNum);
                    bundle.putString("topupType", topupType);
                    bundle.putParcelable("card", selectedCard);
                    bundle.putDouble("dou", price);
                    bundle.putDouble("amountDiscount",discount);
                    bundle.putString("amountPayable", amountPayable);
                    replaceFragment(OilPaymentFragment.class, "RefuelCardPayFragment", bundle);
                }
            }
        }

    }
    @Override
    public boolean onSupportNavigateUp() {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onSupportNavigateUp();
    }
    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    protected boolean onMenuActionCreated(ActionMenu menu) {
        super.onMenuActionCreated(menu);
        // Adds one menu item with id 1, which onMenuActionSelected maps to the order record
        // screen.
        menu.addMenu(1, R.string.order_order, -1, 1);
        return true;
    }

    @Override
    public boolean onMenuActionSelected(ActionMenuItem item) {
        switch (item.getId()) {
            case 1:
                replaceFragment(OilOrderRecordFragment.class);
                break;
            default:
                break;
        }
        return super.onMenuActionSelected(item);
    }

    @Override
    public void onClick(View view) {
        if(view==addCardValidLayout){
            replaceFragment(AddOilCardInfoFragment.class);
        }
        if(view==rechargeLayout){
            // Request code 123 is the value onFragmentResult checks before accepting the returned
            // card.
            replaceFragment(OilCardSelectFragment.class,"AddOilCardFragment",new Bundle(),123);
        }
        if(view==amount100Button){
            // Each preset sets the index, icon, price, discount and face value together, so
            // submitPayment sees a matching set. For example, the 500 button gives a price of
            // 495.00 and a discount of 5.0.
            selectedAmountIndex = 0;
            highlightAmount(selectedAmountIndex);
            topupType = "10001";
            price = 99.00;
            this.discount = 100 - price;
            Log.e(TAG,"100:"+discount);
            amountPayable = getString(R.string.one_hundred);
            payButton.setText("支付" + price + "元");
            topupNum = "1";
            // Clearing the field removes any typed amount, so the field reflects the preset.
            amountEdit.setText("");
        }
        if(view==amount500Button){
            selectedAmountIndex = 1;
            highlightAmount(selectedAmountIndex);
            topupType = "10003";
            price = 495.00;
            this.discount = 500 - price;
            Log.e(TAG, "500:" + discount);
            amountPayable = getString(R.string.five_hundred);
            payButton.setText("支付" + price + "元");
            topupNum = "1";
            amountEdit.setText("");
        }
        if(view==amount1000Button){
            selectedAmountIndex = 2;
            highlightAmount(selectedAmountIndex);
            topupType = "10004";
            // The 1000 preset charges 990.00, giving a discount of 10.0.
            price = 990.00;
            this.discount = 1000 - price;
            Log.e(TAG, "1000:" + discount);
            amountPayable = getString(R.string.one_thousand);
            payButton.setText("支付" + price + "元");
            topupNum = "1";
            amountEdit.setText("");
        }
        if(view==payButton){
            submitPayment();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only an OK result for request 123 with a non-null "refuelCard" replaces the current
        // card; any other result leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 123 && data != null) {
                RefuelCard card = data.getParcelable("refuelCard");
                if (card != null) {
                    selectedCard = card;
                    showCard(selectedCard);
                }
            }
        }
    }
}
