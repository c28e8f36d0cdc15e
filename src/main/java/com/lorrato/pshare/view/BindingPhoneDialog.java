/*
 * Collects a phone number and an SMS code in a centered dialog and hands both to a callback
 * supplied by the caller. create() builds the dialog and installs its layout. showDialog() must
 * come after it, because it finds the views in that layout by id, wires their listeners and then
 * shows the dialog. Requesting a code sends the number to the server through postSendSmsCode and
 * starts a 60-second countdown on the code button, which is re-enabled when the countdown ends.
 * The confirm button checks both fields and calls the Payment callback only when every check
 * passes.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.model.UserAuth;
import com.lorrato.pshare.view.button.CustomButton;

public class BindingPhoneDialog extends Dialog {

    private static final String TAG = BindingPhoneDialog.class.getSimpleName();
    /**
     * Code button; disabled while its countdown runs.
     */
    CountDownTextView get_code;
    private CustomButton btn_close, btn_payment;
    EditText registerActivity_editText_Phone, registerActivity_editText_Code;
    private TextView text_title;
    /**
     * Optional receiver of the checked phone and code; when it is null, confirming only writes log
     * lines.
     */
    Payment payment;

    //支付接口
    public interface Payment {
        void onClick(String phone, String code);
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public BindingPhoneDialog(Context context) {
        super(context);
    }

    public BindingPhoneDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Applies the transparent dialog style and the binding layout here, because showDialog looks
     * up its views by id in that layout.
     */
    public static BindingPhoneDialog create(Context context) {
        BindingPhoneDialog bindingPhoneDialog = new BindingPhoneDialog(context, R.style.TransparentDialog);
        bindingPhoneDialog.setContentView(R.layout.dialog_binding_phone);
        // Centers the dialog by setting gravity on the window's layout attributes.
        final WindowManager.LayoutParams params = bindingPhoneDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        return bindingPhoneDialog;
    }

    //绑定手机
    public void showDialog(String title) {
        btn_close = (CustomButton) findViewById(R.id.btn_close);
        text_title = (TextView) findViewById(R.id.text_title);

        // A null or empty title leaves the layout's own title text; otherwise the title is placed
        // between two string resources.
        if (!TextUtils.isEmpty(title)) {
            StringBuffer buffer = new StringBuffer().append(getContext().getResources().getString(R.string.empty)).append(title).append(getContext().getResources().getString(R.string.binding_phone_prompt_2));
            text_title.setText(buffer.toString());
        }

        registerActivity_editText_Phone = (EditText) findViewById(R.id.registerActivity_editText_Phone);
        registerActivity_editText_Code = (EditText) findViewById(R.id.registerActivity_editText_Code);
        get_code = (CountDownTextView) findViewById(R.id.get_code);
        btn_payment = (CustomButton) findViewById(R.id.btn_payment);

        // Returning true consumes Back and Search, so neither key closes the dialog and the close
        // button is the way out.
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_SEARCH
                        || keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(registerActivity_editText_Phone.getText().toString())) {
                    Toast.makeText(getContext(), R.string.phone_number, Toast.LENGTH_LONG).show();
                } else if ((registerActivity_editText_Phone.getText().toString()).length() != 11) {
                    Toast.makeText(getContext(), R.string.phone_number_correct, Toast.LENGTH_LONG).show();
                } else {
                    postSendSmsCode(registerActivity_editText_Phone.getText().toString());
                    // The countdown starts as soon as the request is sent, not on success, so a
                    // failed request still locks the button for 60000 ms (60 s).
                    get_code.starTimeByMillisInFuture(60000);
                    get_code.setEnabled(false);
                }
            }
        });

        // Restores the button when the countdown ends, so a new code can be requested.
        get_code.setOnCountDownListener(new CountDownTextView.OnCountDownListener() {

            @Override
            public void onFinish() {
                get_code.setEnabled(true);
                get_code.setText(R.string.get_code);
            }
        });

        btn_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Phone = registerActivity_editText_Phone.getText().toString();
                String Code = registerActivity_editText_Code.getText().toString();

                // The checks run in order and stop at the first failure, each showing its own
                // message; the code must be exactly 4 characters.
                if (TextUtils.isEmpty(Phone)) {
                    Toast.makeText(getContext(), R.string.phone_number, Toast.LENGTH_LONG).show();
                    return;
                }
                if (Phone.length() != 11) {
                    Toast.makeText(getContext(), R.string.phone_number_correct, Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(Code)) {
                    Toast.makeText(getContext(), R.string.please_input_sms_verity, Toast.LENGTH_LONG).show();
                    return;
                }
                if (Code.length() != 4) {
                    Toast.makeText(getContext(), R.string.please_input_sms_verity_, Toast.LENGTH_LONG).show();
                    return;
                }
                if (payment!=null){
                    payment.onClick(Phone,Code);
                }

                Log.e("BindingPhoneDialog", "phone:" + Phone);
                Log.e("BindingPhoneDialog", "code entered");
            }
        });


        // Forces the soft keyboard open for the phone field once the window is on screen.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(registerActivity_editText_Phone, InputMethodManager.SHOW_FORCED);
            }
        });

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(registerActivity_editText_Phone, InputMethodManager.SHOW_FORCED);

            }
        });

        // 调用以显示对话框
        show();
    }

    /**
     * Asks the server to send a code to the number, with the request tagged by TAG. A failure
     * shows the server's message; a success only logs, since the countdown is already running.
     */
    public void postSendSmsCode(String phone) {
        Request.sendSmsCode(getContext(), TAG, phone, new ApiCallback<UserAuth>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String code, String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(UserAuth result) {
                Log.e("BindingPhoneDialog", "验证码成功：" + "onSuccess");
            }
        });
    }
}
