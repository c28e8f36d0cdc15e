/*
 * Implements the wallet recharge screen: the user picks a preset amount or types one, chooses a
 * payment radio and submits. Submitting asks the server for a gift amount through
 * RechargeCalcTask. Confirming the resulting dialog creates an order through
 * RechargeConfirmListener and CreateOrderTask2, which sets orderInfo here and then calls
 * startPayment to hand off to PayManager. customerId, read from the session in onCreate, is
 * required for order creation. Views are bound in onViewCreated and used in onActivityCreated, so
 * that order must hold.
 */
package app.parking;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.button.CustomButton;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import mobi.brisatia.mobile.sdk.pay.PayManager;

public class RechargeFragment extends BaseContentFragment implements View.OnClickListener {
    private EditText amountEdit;
    private Button button100;
    private Button button200;
    private Button button500;
    private RadioGroup payTypeGroup;
    private CustomButton paymentButton;
    private RadioButton alipayButton;
    private RadioButton wechatButton;
    /**
     * amountMarks[i] is the check mark for the i-th preset button. Both arrays must keep the same
     * length and the 100, 200, 500 order of the buttons.
     */
    private ImageView[] amountMarks = new ImageView[3];
    private int[] amountMarkIds = {R.id.image_100, R.id.image_200, R.id.image_500};
    /**
     * The amount used by submitRecharge when the text field is empty. It stays "100" until a
     * preset button is tapped.
     */
    private String selectedAmount = "100";
    private String rechargeNote = null;
    private ImageView serviceImage;
    /**
     * Set by CreateOrderTask2 after the order is created, and read by startPayment and
     * RechargeOrderCallback.
     */
    CommonOrderInfo orderInfo;
    /**
     * Stays null when the session has no customerInfo, which stops RechargeConfirmListener from
     * creating an order.
     */
    String customerId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When there is no session or no customerInfo key, customerId is left null.
        if (app.getSession() != null && app.getSession().containsKey("customerInfo")) {
            customerId = ((CustomerInfo) app.getSession().getSerializable("customerInfo")).getCustomer_Id();

        }
    }

    @Override
    protected void findViews(View v) {
        amountEdit = (EditText) v.findViewById(R.id.edit_pay_numer);
        button100 = (Button) v.findViewById(R.id.btn_100);
        button200 = (Button) v.findViewById(R.id.btn_200);
        button500 = (Button) v.findViewById(R.id.btn_500);
        payTypeGroup = (RadioGroup) v.findViewById(R.id.rg_pay_type);
        alipayButton = (RadioButton) v.findViewById(R.id.cb_alipay);
        wechatButton = (RadioButton) v.findViewById(R.id.cb_wechatpay);
        paymentButton = (CustomButton) v.findViewById(R.id.btn_payment);
        serviceImage = (ImageView) v.findViewById(R.id.image_service);

        // The bound 3 matches the size of both amountMarks and amountMarkIds.
        for (int i = 0; i < 3; i++) {
            amountMarks[i] = (ImageView) v.findViewById(amountMarkIds[i]);
        }

        button100.setOnClickListener(this);
        button200.setOnClickListener(this);
        button500.setOnClickListener(this);
        paymentButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The result of the super call is discarded, and this inflated layout becomes the
        // fragment's view.
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.fragment_wallet_recharge, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData uses serviceImage, so it relies on findViews having run earlier in
        // onViewCreated.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.wallet_recharge);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        serviceImage.setOnClickListener(new ServiceClickListener7(this));
    }

    @Override
    public void onClick(View v) {
        // Each preset tap also clears the typed amount through selectAmount, so the preset is what
        // submitRecharge sends.
        if (v == button100) {
            selectAmount(0);
            selectedAmount = getString(R.string.one_hundred);
        } else if (v == button200) {
            selectAmount(1);
            selectedAmount = getString(R.string.two_hundred);
        } else if (v == button500) {
            selectAmount(2);
            selectedAmount = getString(R.string.five_hundred);
        } else if (v == paymentButton) {
            submitRecharge();
        }
    }

    private void selectAmount(int checkIndex) {
        // Shows only the mark at checkIndex and hides the others. INVISIBLE keeps their layout
        // space, and null marks are skipped.
        if (amountMarkIds.length > 0) {
            for (int i = 0; i < amountMarkIds.length; i++) {
                ImageView imageView = amountMarks[i];
                if (imageView != null) {
                    if (i == checkIndex) {
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        // Clearing the field makes submitRecharge fall back to selectedAmount.
        amountEdit.setText("");
    }

    private void submitRecharge() {
        int checkedId = payTypeGroup.getCheckedRadioButtonId();
        String payType;
        int payTypeFlag = 0;
        // Any id other than the Alipay radio, including -1 when nothing is checked, is sent as
        // code "01" with index 1. CreateOrderTask2, however, only starts payment for the two known
        // radio ids.
        if (checkedId == R.id.cb_alipay) {
            payType = "00";
            payTypeFlag = 0;
        } else {
            payType = "01";
            payTypeFlag = 1;
        }
        String amount = amountEdit.getText().toString();
        // A typed amount takes priority over the preset. It is sent as typed, without a numeric
        // check here.
        if (amount.equals("")) {
            amount = selectedAmount;
        }
        Log.e(TAG, "amoundPayable = " + amount);
        // The task captures the amount and pay type now, so later edits to the screen do not
        // change this order.
        Request.getCalcGiftAmount(getActivity(), TAG, amount, new RechargeCalcTask(this, amount, payType, checkedId, payTypeFlag));
    }

    /**
     * Called by CreateOrderTask2 once orderInfo is set, since a null orderInfo would throw at
     * setCustomerPayType. payType is the index 0 or 1 from submitRecharge. price is the amount
     * string for Alipay and the hundredths count for WeChat Pay, as converted in CreateOrderTask2.
     */
    protected void startPayment(final int payType, String price, String backurl, final boolean isOut) {
        final String title = getString(R.string.p_share_wallet_desc);
        final String body = getString(R.string.p_share_wallet_desc);
        Log.e(TAG, "price =" + price);
        orderInfo.setCustomerPayType(payType);
        // RechargeOrderCallback supplies the order id from orderInfo, and PaymentResultListener
        // receives the payment outcome.
        PayManager.getInstance(getActivity()).toPay(getActivity(), payType, new RechargeOrderCallback(this, title, body, price, backurl), new PaymentResultListener(this), null);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Hides the soft keyboard before navigating up, but only if some view currently has focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onSupportNavigateUp();
    }
}
