/*
 * Shows a parking renewal payment screen for one car and parking. onCreate reads the customer from
 * the session and the parking and order type from the arguments; onViewCreated finds the views and
 * attaches listeners; onActivityCreated fills them. The plus and minus buttons step the month
 * count within 1 to 12 and recompute the total and the new expiry date, capped by the parking's
 * max date. pay() bundles the parking, order type and any invoice id for TemporaryPayFragment. The
 * SMS code and invoice steps run through small listener and callback classes that write back into
 * this fragment's package-visible fields.
 */
package app.synorix;

import app.parking.AgreementFragment;
import app.region.DateUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.ParkingInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.CountDownTextView;
import com.lorrato.pshare.view.button.CustomButton;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import mobi.brisatia.mobile.logging.Log;

public class MonthlyPaymentFragment extends BaseContentFragment implements View.OnClickListener {
    /**
     * Fields without private are read or written by the listener and callback classes in this
     * package.
     */
    LinearLayout verifyLayout;
    RelativeLayout phoneLayout;
    TextView titleText;
    private EditText smsEdit;
    CountDownTextView getCodeText;
    private CustomButton submitButton;
    private TextView carNumberText;
    private TextView parkingNameText;
    private TextView endTimeText;
    TextView monthPriceText;
    private TextView monthNumText;
    TextView xufeiPriceText;
    private TextView xufeiExpireText;
    private TextView agreementText;
    CustomButton paymentButton;
    CheckBox agreementCheck;
    private CustomButton reduceButton;
    private CustomButton plusButton;
    private Date validFrom;
    private Date validTo;
    CustomerInfo customerInfo;
    ParkingInfo parkingInfo;
    private String orderType;
    /**
     * Latest allowed expiry as a yyyy-MM-dd string taken from parkingInfo; null or empty means no
     * cap, which initData and changeMonth test with TextUtils.isEmpty.
     */
    private String maxDate = null;
    /**
     * Parses maxDate and the shown expiry text; text that does not match yyyy-MM-dd makes parse
     * throw, and callers catch that.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Holds the expiry text last read for comparison and logging; initData and the plus path
     * refresh it before use.
     */
    private String expireDateText;
    ToggleButton invoiceToggle;
    /**
     * Set by PostInvoiceCallback once invoice details are posted, and cleared when the toggle goes
     * off or the dialog is cancelled; pay() passes it on even when null.
     */
    String invoiceId = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The customer id from this session object is used by SMS validation and by both invoice
        // requests.
        customerInfo = (CustomerInfo) app.getSession().getSerializable("customerInfo");

        // The arguments must carry parkingInfo and orderType, because initViews, pay and
        // changeMonth use both without null checks.
        if (getArguments() != null) {
            if (getArguments().containsKey("parkingInfo")) {
                parkingInfo = getArguments().getParcelable("parkingInfo");
                maxDate = parkingInfo.getMaxDate();
            }
            if (getArguments().containsKey("orderType")) {
                orderType = getArguments().getString("orderType");
            }


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_monthly_and_property,
                container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initViews writes the expiry text that initData then reads and compares
        // with maxDate.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        verifyLayout = (LinearLayout) view.findViewById(R.id.linear_verity);
        phoneLayout = (RelativeLayout) view.findViewById(R.id.relative_phone);
        titleText = (TextView) view.findViewById(R.id.text_title);
        smsEdit = (EditText) view.findViewById(R.id.edit_sms);

        getCodeText = (CountDownTextView) view.findViewById(R.id.count_text_get_code);
        submitButton = (CustomButton) view.findViewById(R.id.btn_sumbit);
        carNumberText = (TextView) view.findViewById(R.id.text_car_number);
        parkingNameText = (TextView) view.findViewById(R.id.text_parking_name);
        endTimeText = (TextView) view.findViewById(R.id.text_end_time);
        monthPriceText = (TextView) view.findViewById(R.id.text_month_price);
        monthNumText = (TextView) view.findViewById(R.id.text_month_num);
        xufeiPriceText = (TextView) view.findViewById(R.id.text_xufei_price);
        xufeiExpireText = (TextView) view.findViewById(R.id.text_xufei_daoqi_);
        agreementText = (TextView) view.findViewById(R.id.text_agreement);
        paymentButton = (CustomButton) view.findViewById(R.id.btn_payment);
        agreementCheck = (CheckBox) view.findViewById(R.id.check_xieyi);
        reduceButton = (CustomButton) view.findViewById(R.id.btn_reduce);
        plusButton = (CustomButton) view.findViewById(R.id.btn_plus);
        invoiceToggle = (ToggleButton) view.findViewById(R.id.mTogBtn);

        agreementText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        reduceButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        paymentButton.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        // When the countdown ends, the get-code view is re-enabled; the agreement checkbox drives
        // the payment button through PayButtonCheckListener.
        getCodeText.setOnCountDownListener(new CountDownFinishListener(this));
        agreementCheck.setOnCheckedChangeListener(new PayButtonCheckListener(this));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // orderType "13" selects this title and, in pay(), the monthly counter; any other value
        // selects the other title and the equity counter.
        if (orderType.equals("13")) {
            setTitle(getString(R.string.rental_pay));
        } else {
            setTitle(getString(R.string.chanquan_pay));
        }
        agreementText.setText(R.string.p_share_payment_agreement_);
        String monthNum=parkingInfo.getMonthNum();
        Log.e(TAG,"monthNum ="+monthNum);
        // The month text is parsed with BigDecimal and truncated to an int, so "3" and "3.0" both
        // give 3; non-numeric text throws NumberFormatException.
        int monthNum1= (new BigDecimal(monthNum)).intValue();

        //续期
        if (parkingInfo.getAllow().equals("0")) {
            // With allow "0" the verify section is hidden, both prices show "-" and payment stays
            // off; ValidateCodeCallback later sets allow to "1".
            verifyLayout.setVisibility(View.GONE);
            xufeiPriceText.setText("-");
            monthPriceText.setText("-");
            paymentButton.setEnabled(false);

        } else {
            // The final state is enabled unless the app-wide paid flag is set, in which case the
            // button is also relabelled; onDetach resets that flag.
            paymentButton.setEnabled(true);
            if (MobileApplication.appState.isPaid()) {
                paymentButton.setEnabled(false);
            } else {
                paymentButton.setEnabled(true);
            }
            if (MobileApplication.appState.isPaid()) {
                paymentButton.setText(R.string.yi_pay);
            }

            verifyLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            // The total is the truncated unit price times the month count, e.g. price "25.5" and
            // month "3" give 25 and "75".
            int priceInt = (new BigDecimal(parkingInfo.getPrice())).intValue();
            String defaultXufeiPrice=String.valueOf(priceInt*monthNum1);
            monthPriceText.setText(priceInt+"");
            xufeiPriceText.setText(defaultXufeiPrice);

        }

        // The shown expiry is the end date plus monthNum1 months, taken from element 1 of
        // formatDateParts; initData and changeMonth later parse this text as yyyy-MM-dd.
        try {
            Date confirmDate = DateUtils.parseDate(parkingInfo.getEndDate(), "yyyy-MM-dd");
            Log.e(TAG,DateUtils.formatDateParts(DateUtils.addMonths(confirmDate, 1))[0]);
            xufeiExpireText.setText(DateUtils.formatDateParts(DateUtils.addMonths(confirmDate, monthNum1))[1]);
        } catch (ParseException e) {
            // If the end date does not parse, the expiry text keeps its layout value.
            Log.e(TAG, "e =" + e);
        }

        carNumberText.setText(parkingInfo.getCarNumber());
        parkingNameText.setText(parkingInfo.getParkingName());
        endTimeText.setText(parkingInfo.getEndDate());
        monthNumText.setText(parkingInfo.getMonthNum());
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the app-wide paid flag stops it from carrying over the next time this screen is
        // opened.
        MobileApplication.appState.setPaid(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs only when a max date exists. If the shown expiry is already after maxDate, a dialog
        // warns and payment is disabled. Any parse error is printed and payment keeps the state
        // initViews gave it.
        if (!TextUtils.isEmpty(maxDate)) {
            try {
                expireDateText = xufeiExpireText.getText().toString();
                Date maxDate1 = dateFormat.parse(maxDate);
                Date expireDate1 = dateFormat.parse(expireDateText);
               if (maxDate1.getTime()< expireDate1.getTime()){
                   android.util.Log.e(TAG, "max:" + maxDate);
                   android.util.Log.e(TAG, "daoqi:" + expireDateText);

                   final CommonDialog dialog = CommonDialog.creatDialog(getActivity());
                   dialog.setTitle(R.string.dialog_expire_title);
                   dialog.setMessage(getString(R.string.beyond_pay_tiem_));
                   dialog.setCenterButtonInfo(getString(R.string.confirm), null);
                   dialog.setCanceledOnTouchOutside(true);
                   dialog.setCancelable(true);
                   dialog.show();
                   paymentButton.setEnabled(false);
               }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The invoice listener is attached after the initial state is set, so toggle changes made
        // before this point are not handled.
        invoiceToggle.setOnCheckedChangeListener(new InvoiceToggleListener(this));
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view identity; each of these views had this fragment set as its click
        // listener in findViews.
        if (view == submitButton) {
            verifySmsCode();
        } else if (view == reduceButton) {
            changeMonth(false);
        } else if (view == plusButton) {
            changeMonth(true);
        } else if (view == paymentButton) {
            pay();
        } else if (view == getCodeText) {
            requestSmsCode();
        } else if (view == agreementText) {
            replaceFragment(AgreementFragment.class);
        }
    }

    private void pay() {
        // Both conditions must hold, or the click does nothing.
        if (paymentButton.isEnabled() && parkingInfo.getAllow().equals("1")) {
            Log.e(TAG, monthNumText.getText().toString());
            Log.e(TAG, parkingInfo.toString());
            Bundle b = new Bundle();
            // Writes the shown month count back into parkingInfo so the next fragment gets the
            // count chosen with plus and minus.
            parkingInfo.setMonthNum(monthNumText.getText().toString());
            b.putParcelable("parkingInfo", parkingInfo);
            b.putString("orderType", orderType);
            b.putString("invoiceId", invoiceId);
            if (orderType.equals("13")) {
                // A counter is incremented only when a pay count object exists.
                if (MobileApplication.appState.getPayCount() != null)
                    MobileApplication.appState.getPayCount().setMonthly(MobileApplication.appState.getPayCount().getMonthly() + 1);
            } else {
                if (MobileApplication.appState.getPayCount() != null)
                    MobileApplication.appState.getPayCount().setEquity(MobileApplication.appState.getPayCount().getEquity() + 1);
            }
            // invoiceId is already in the bundle, because unchecking the toggle fires
            // InvoiceToggleListener, which clears invoiceId.
            invoiceToggle.setChecked(false);
            replaceFragment(TemporaryPayFragment.class, b);
        }
    }

    /**
     * Steps the month count by one within 1 to 12 and does nothing when allow is "0". The plus
     * path respects maxDate. The minus path always steps down but re-enables payment only when the
     * new expiry fits under maxDate.
     */
    private void changeMonth(boolean isPlus) {
        if (!parkingInfo.getAllow().equals("0")) {
            if (isPlus) {
                if (!TextUtils.isEmpty(maxDate)) {
                    try {
                        expireDateText = xufeiExpireText.getText().toString();
                        android.util.Log.e(TAG, "max:" + maxDate);
                        android.util.Log.e(TAG, "daoqi:" + expireDateText);

                        Date maxDate1 = dateFormat.parse(maxDate);
                        Date expireDate1 = dateFormat.parse(expireDateText);
                        // Steps up only while the current expiry is strictly before maxDate; the
                        // new value is then applied only if its expiry is not after maxDate.
                        if (maxDate1.getTime() > expireDate1.getTime()) {
                            if (agreementCheck.isChecked()) {
                                paymentButton.setEnabled(true);
                            }
                            // The final enabled state depends only on the paid flag; the agreement
                            // check above is overridden by it.
                            if (MobileApplication.appState.isPaid()) {
                                paymentButton.setEnabled(false);
                            } else {
                                paymentButton.setEnabled(true);
                            }
                            if (MobileApplication.appState.isPaid()) {
                                paymentButton.setText(R.string.yi_pay);
                            }
                            String monthNum = monthNumText.getText().toString();
                            Log.e(TAG, "monthNum =" + monthNum);
                            int monthNum1 = (new BigDecimal(monthNum)).intValue();
                            int newMonth = monthNum1 + 1;
                            // Caps the count at 12: with unit price 20 and 3 months, a press gives
                            // 4 months and total "80", but a press at 12 changes nothing.
                            if (newMonth <= 12) {
                                String newMonthS = String.valueOf(newMonth);
                                String unitPrice = monthPriceText.getText().toString();
                                int unitPriceInt = (new BigDecimal(unitPrice)).intValue();
                                String newxufeiPriceText = String.valueOf(unitPriceInt * newMonth);
                                Date confirmDate = DateUtils.parseDate(parkingInfo.getEndDate(), "yyyy-MM-dd");
                                Log.e(TAG,DateUtils.formatDateParts(DateUtils.addMonths(confirmDate, 1))[0]);
                                String newExpireText = DateUtils.formatDateParts(DateUtils.addMonths(confirmDate, newMonth))[1];
                                // "Not before" means a new expiry equal to maxDate is still
                                // accepted.
                                if (!maxDate1.before(dateFormat.parse(newExpireText))) {
                                    xufeiExpireText.setText(newExpireText);
                                    monthNumText.setText(newMonthS);
                                    xufeiPriceText.setText(newxufeiPriceText);
                                }
                            }
                        } else if (maxDate1.getTime() == expireDate1.getTime()) {
                            android.util.Log.e(TAG, "max:" + maxDate);
                            android.util.Log.e(TAG, "daoqi:" + expireDateText);

                            // The expiry already equals maxDate, so the user is told no more
                            // months can be added and the count stays as it is.
                            final CommonDialog dialog = CommonDialog.creatDialog(getActivity());
                            dialog.setTitle(R.string.dialog_expire_title);
                            dialog.setMessage(getString(R.string.beyond_pay_tiem_));
                            dialog.setCenterButtonInfo(getString(R.string.confirm), null);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelable(true);
                            dialog.show();
                        } else if (maxDate1.getTime() < expireDate1.getTime()) {

                        }
                    } catch (Exception e) {
                        // Parse errors are printed and nothing on screen changes.
                        e.printStackTrace();
                    }


                } else {
                    // Without a maxDate, only the 12-month cap limits the plus path.
                    if (agreementCheck.isChecked()) {
                        paymentButton.setEnabled(true);
                    }
                    if (MobileApplication.appState.isPaid()) {
                        paymentButton.setEnabled(false);
                    } else {
                        paymentButton.setEnabled(true);
                    }
                    if (MobileApplication.appState.isPaid()) {
                        paymentButton.setText(R.string.yi_pay);
                    }

                    String monthNum = monthNumText.getText().toString();
                    Log.e(TAG, "monthNum =" + monthNum);
                    int monthNum1 = (new BigDecimal(monthNum)).intValue();
                    int newMonth = monthNum1 + 1;
                    if (newMonth <= 12) {
                        String newMonthS = String.valueOf(newMonth);
                        String unitPrice = monthPriceText.getText().toString();
                        int unitPriceInt = (new BigDecimal(unitPrice)).intValue();
                        String newxufeiPriceText = String.valueOf(unitPriceInt * newMonth);
                        try {
                            Date confirmDate = DateUtils.parseDate(parkingInfo.getEndDate(), "yyyy-MM-dd");
                            Log.e(TAG,DateUtils.formatDateParts(DateUtils.addMonths(confirmDate, 1))[0]);
                            // The expiry, count and total change together only when the end date
                            // parses; on ParseException none of them change.
                            xufeiExpireText.setText(DateUtils.formatDateParts(DateUtils.addMonths(confirmDate, newMonth))[1]);
                            monthNumText.setText(newMonthS);
                            xufeiPriceText.setText(newxufeiPriceText);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // At the 12-month cap this dialog uses the beyond_pay_tiem message, not
                        // the beyond_pay_tiem_ one used for maxDate.
                        android.util.Log.e(TAG, "max:" + maxDate);
                        android.util.Log.e(TAG, "daoqi:" + expireDateText);

                        final CommonDialog dialog = CommonDialog.creatDialog(getActivity());
                        dialog.setTitle(R.string.dialog_expire_title);
                        dialog.setMessage(getString(R.string.beyond_pay_tiem));
                        dialog.setCenterButtonInfo(getString(R.string.confirm), null);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(true);
                        dialog.show();
                    }


                }
            } else {
                // The minus path shows no dialog and stops at 1 month.
                String monthNum = monthNumText.getText().toString();
                Log.e(TAG, "monthNum =" + monthNum);
                int monthNum1 = (new BigDecimal(monthNum)).intValue();
                int newMonth = monthNum1 - 1;
                if (newMonth >= 1) {
                    String newMonthS = String.valueOf(newMonth);
                    String unitPrice = monthPriceText.getText().toString();
                    int unitPriceInt = (new BigDecimal(unitPrice)).intValue();
                    String newxufeiPriceText = String.valueOf(unitPriceInt * newMonth);
                    try {
                        Date confirmDate = DateUtils.parseDate(parkingInfo.getEndDate(), "yyyy-MM-dd");
                        String newExpireText = DateUtils.formatDateParts(DateUtils.addMonths(confirmDate, newMonth))[1];
                        // The expiry text is set before the max check, so it always matches the
                        // new count.
                        xufeiExpireText.setText(newExpireText);
                        // Payment is re-enabled (unless paid) only when there is no maxDate or the
                        // new expiry is not after it; otherwise the button keeps its current
                        // state.
                        if (TextUtils.isEmpty(maxDate) || !dateFormat.parse(maxDate).before(dateFormat.parse(newExpireText))) {
                            paymentButton.setEnabled(!MobileApplication.appState.isPaid());
                        }
                    } catch (ParseException e) {
                        Log.e(TAG, "e =" + e);
                    }
                    // These run outside the try, so the count and total update even when the date
                    // parsing fails.
                    monthNumText.setText(newMonthS);
                    xufeiPriceText.setText(newxufeiPriceText);
                }
            }
        }
    }


    private void verifySmsCode() {
        String code = smsEdit.getText().toString();
        // An empty code and a code whose length is not 4 each get their own toast. A 4-character
        // code is sent with the customer, order type, parking and car, and the reply goes to
        // ValidateCodeCallback.
        if (code.isEmpty()) {
            showToast(R.string.please_input_sms_verity);
        } else if (code.length() != 4) {
            showToast(R.string.please_input_sms_verity_);
        } else {
            Request.getParkingValidatecode(getActivity(), TAG, customerInfo.getCustomer_Id(), orderType, code, parkingInfo.getParkingId()
                    , parkingInfo.getCarNumber(), new ValidateCodeCallback(this));
        }
    }


    private void requestSmsCode() {
        // The countdown starts and the view is disabled before the request, so repeated taps
        // during the 60 seconds send nothing; CountDownFinishListener re-enables it.
        getCodeText.starTimeByMillisInFuture(60 * 1000);
        getCodeText.setEnabled(false);
        smsEdit.setText("");
        Request.sendSmsCode(getActivity(), TAG, parkingInfo.getMobile(), new SendSmsCallback(this));
    }


}
