/*
 * Screen that sets or resets the customer's payment password. The "state" argument picks the mode
 * in initViews: "0" shows the password panel at once. Any other value first shows the phone panel,
 * where the user requests an SMS code (SendSmsCodeTask) and submits it (ValidateCodeTask), which
 * switches to the password panel on success. The confirm button sends the six-character password,
 * encrypted, through ResetPayPasswordTask, which updates the session's customerInfo and pops back.
 * The helper listeners and tasks read this fragment's package-private view fields directly, so
 * findViews must run before any of them fires.
 */
package app.parking;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.ApiClient;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CountDownTextView;
import com.lorrato.pshare.view.PasswordInputView;
import com.lorrato.pshare.view.button.CustomButton;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import mobi.brisatia.mobile.logging.Log;

/**
 * Also serves as the click listener for the get-code view, the submit button and the confirm
 * button; onClick tells them apart by object identity.
 */
public class ResetPayPasswordFragment extends BaseContentFragment implements View.OnClickListener {
    /**
     * Read from the session in onCreate. It supplies the customer id and mobile that the requests
     * here send, and ResetPayPasswordTask writes it back.
     */
    CustomerInfo customerInfo;

    private EditText smsInput;
    CountDownTextView getCodeView;
    PasswordInputView passwordInput,repeatPasswordInput;
    TextView titleView;
    RelativeLayout phoneLayout;
    LinearLayout passwordLayout;
    private CustomButton submitButton;
    CustomButton confirmButton;
    /**
     * Null unless the arguments carry a "state" string; initViews reads it.
     */
    private String state=null;//0设置支付密码，其他为重置支付密码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session must already hold this object under "customerInfo", because the request
        // methods below read it without a check.
        customerInfo = (CustomerInfo) app.getSession().getSerializable("customerInfo");
        if(getArguments()!=null&&getArguments().containsKey("state")) {
            state = getArguments().getString("state");
            Log.e(TAG,"state:"+state);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_reset_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here so they exist before onActivityCreated calls initViews.
        findViews(view);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point onCreate has read state and findViews has bound the views, and initViews
        // needs both.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        smsInput = (EditText) view.findViewById(R.id.edit_sms);
        getCodeView = (CountDownTextView) view.findViewById(R.id.count_text_get_code);
        submitButton = (CustomButton) view.findViewById(R.id.btn_sumbit);
        confirmButton = (CustomButton) view.findViewById(R.id.btn_confirm_sumbit);
        passwordInput = (PasswordInputView) view.findViewById(R.id.passwordInputView);
        repeatPasswordInput = (PasswordInputView) view.findViewById(R.id.reset_password);
        titleView = (TextView) view.findViewById(R.id.text_title);
        phoneLayout = (RelativeLayout) view.findViewById(R.id.relative_phone);
        passwordLayout = (LinearLayout) view.findViewById(R.id.linear_passrowd);

        // The three clicks go to this fragment's onClick. Countdown end and focus changes go to
        // the helper listeners, which reach back into this fragment's fields.
        submitButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        getCodeView.setOnCountDownListener(new ResetCodeCountDownListener(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        repeatPasswordInput.setOnFocusChangeListener(new RepeatPasswordFocusListener(this));
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Set mode enables confirm at once. Reset mode keeps confirm disabled until
        // ValidateCodeTask enables it after a valid code.
        if(state.equals("0")) {//设置密码
            setTitle(R.string.set_pay_password);
            confirmButton.setEnabled(true);
            phoneLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
        }else{//重置密码
            confirmButton.setEnabled(false);
            setTitle(R.string.reset_pay_password);
            phoneLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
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
    public boolean isCleanStack() {
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Hides the keyboard before handing navigation up to the base class.
        hideKeyboard();
        return super.onSupportNavigateUp();
    }

    /**
     * Hides the soft keyboard using the window token of the focused view; with no focused view the
     * call is skipped. ResetPayPasswordTask also calls it before popping back.
     */
    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (null != view) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view with the fields bound in findViews; clicks from other views do
        // nothing.
        if (v == getCodeView) {
            sendSmsCode();
        } else if (v == submitButton) {
            submitSmsCode();
        } else if (v == confirmButton) {
            submitPayPassword();
        }
    }

    /**
     * Both entries must be exactly 6 characters and equal, and each check stops at the first
     * failure with a toast. Example: "123456" and "123450" pass both length checks but fail the
     * match, so the inconformity toast is shown.
     */
    private void submitPayPassword() {
        String password=passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.password_can_not);
        } else if (password.length() != 6) {
            showToast(R.string.password_can_not_6);
        } else {
            String repeatpassword=repeatPasswordInput.getText().toString();
            if (TextUtils.isEmpty(repeatpassword)) {
                showToast(R.string.password_can_not);
            } else if (repeatpassword.length() != 6) {
                showToast(R.string.password_can_not_6);
            } else {
                if(!password.equals(repeatpassword)) {
                    showToast(R.string.inconformity);
                }else{
                    // The password passes through ApiClient's encryptPassword before it is sent
                    // with the customer id.
                    Request.getResetPayPassword(getActivity(), TAG,
                            customerInfo.getCustomer_Id(),
                            ApiClient.getInstance(getActivity()).encryptPassword(repeatpassword),
                            new ResetPayPasswordTask(this));
                }
            }
        }
    }

    /**
     * The code must be exactly 4 characters before it is sent for validation together with the
     * customer's mobile number.
     */
    private void submitSmsCode() {
        String code = smsInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.please_input_sms_verity);
        } else if (code.length() != 4) {
            showToast(R.string.please_input_sms_verity_);
        } else {
            Request.getValidatecode(getActivity(), TAG, customerInfo.getCustomer_mobile(), code, new ValidateCodeTask(this));
        }
    }

    private void sendSmsCode() {
        // Starts a 60 000 ms countdown and disables the view. ResetCodeCountDownListener
        // re-enables it when the countdown ends, so this view allows one request per minute.
        getCodeView.starTimeByMillisInFuture(60 * 1000L);
        getCodeView.setEnabled(false);
        // Clears any code left from an earlier request.
        smsInput.setText("");
        // SendSmsCodeTask reports the result in titleView.
        Request.sendSmsCode(getActivity(), TAG, customerInfo.getCustomer_mobile(), new SendSmsCodeTask(this));
    }
}
