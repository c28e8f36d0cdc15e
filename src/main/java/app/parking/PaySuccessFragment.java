/*
 * Read-only result screen for a paid order. onCreate takes the order from the "mOrderInfo"
 * argument that goToPaySuccess supplies, onViewCreated binds the views, and onActivityCreated,
 * which runs later in the fragment lifecycle, fills them and attaches the two button listeners.
 */
package app.parking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.model.VouchInfo;
import com.lorrato.pshare.view.button.CustomButton;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class PaySuccessFragment extends BaseContentFragment {

    private TextView appointmentNumText;
    private TextView carNumText;
    private TextView payTypeText;
    private TextView payTimeText;
    private TextView payMoneyText;
    private TextView couponNumText;
    private TextView payActualText;
    private TextView orderNumText;
    private CustomButton backHomeButton;
    private CustomButton certificateButton;
    /**
     * Set only from the arguments; when it is null initViews leaves every field blank and the
     * buttons without listeners.
     */
    CommonOrderInfo orderInfo;
    VouchInfo vouchInfo;

    @Override
    protected void findViews(View view) {
        setTitle(R.string.transaction_detail);
        orderNumText = (TextView) view.findViewById(R.id.text_order_num);
        appointmentNumText = (TextView) view.findViewById(R.id.text_appointment_num);
        carNumText = (TextView) view.findViewById(R.id.text_car_num);
        payTypeText = (TextView) view.findViewById(R.id.text_pay_type);
        payTimeText = (TextView) view.findViewById(R.id.text_pay_time);
        payMoneyText = (TextView) view.findViewById(R.id.text_pay_money_num);
        couponNumText = (TextView) view.findViewById(R.id.text_coupon_num);
        payActualText = (TextView) view.findViewById(R.id.text_pay_actual_num);
        backHomeButton = (CustomButton) view.findViewById(R.id.btn_back_to_home);
        certificateButton = (CustomButton) view.findViewById(R.id.btn_see_certificate);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (this.orderInfo != null) {
            orderNumText.setText(this.orderInfo.getOrderId());
            // An empty or null parking number is shown as "1 次"; otherwise the number gets the "
            // 次" suffix.
            if (TextUtils.isEmpty(this.orderInfo.getParkingNum())) {
                appointmentNumText.setText("1 次");
            } else {
                appointmentNumText.setText(this.orderInfo.getParkingNum() + " 次");
            }
            carNumText.setText(this.orderInfo.getCarNumber());
            String payType = this.orderInfo.getPayType();
            // equals is called on getPayType, so the order must carry a pay type; "05", "00" and
            // "01" become the wallet, Alipay and WeChat Pay labels, and any other code is shown as
            // received.
            if (this.orderInfo.getPayType().equals("05")) {
                payType = getString(R.string.wallet_pay);
            } else if (this.orderInfo.getPayType().equals("00")) {
                payType = getString(R.string.zhifubao_pay);
            } else if (this.orderInfo.getPayType().equals("01")) {
                payType = getString(R.string.weixin_pay);
            }
            payTypeText.setText(payType);
            payTimeText.setText(this.orderInfo.getPayTime());
            // The three amounts are shown as the order returns them, each with " 元" appended, e.g.
            // "20.00" becomes "20.00 元".
            payMoneyText.setText(this.orderInfo.getAmountPayable() + " 元");
            couponNumText.setText(this.orderInfo.getAmountDiscount() + " 元");
            payActualText.setText(this.orderInfo.getAmountPaid() + " 元");
            backHomeButton.setOnClickListener(new BackToHomeListener(this));
            certificateButton.setOnClickListener(new CertificateClickListener(this));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the fragment system adds
        // it.
        return inflater.inflate(R.layout.fragment_temporary_pay_success, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The order arrives as a Parcelable, under the key goToPaySuccess uses.
            orderInfo = (CommonOrderInfo) getArguments().getParcelable("mOrderInfo");

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onViewCreated has already run findViews by this point, so initViews can write to the
        // text views.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }
}
