/*
 * Builds a centered dialog that shows a recharge amount and an actual amount and lets the user
 * close it or confirm payment. create sets the style and layout. showDialog must be called
 * afterwards because it looks up views in that layout, binds both buttons, fills the texts and
 * shows the dialog. Confirming dismisses the dialog and passes the two original strings to the
 * registered listener.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.button.CustomButton;

public class RechargeAmountDialog extends Dialog {
    private static final String TAG = RechargeAmountDialog.class.getSimpleName();

    private TextView text_the;
    private TextView text_actual;
    private CustomButton btn_close;
    private CustomButton btn_confirm_pay;

    public RechargeAmountDialog(Context context, int theme) {
        super(context, theme);
    }

    public RechargeAmountDialog(Context context) {
        super(context);
    }


    /**
     * Only this factory sets the content view, so a dialog built with a constructor has no layout
     * for showDialog to search.
     */
    public static RechargeAmountDialog create(Context context) {

        RechargeAmountDialog dialog = new RechargeAmountDialog(context, R.style.TransparentDialog);
        dialog.setContentView(R.layout.dialog_chongzhi_amount);
        Window window = dialog.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        return dialog;
    }

    ConfirmOnClickListener confirmOnClickListener;
    public interface ConfirmOnClickListener {
        void confirm(String the, String actual);
    }

    public void setConfirmOnClickListener(ConfirmOnClickListener confirmOnClickListener) {
        this.confirmOnClickListener = confirmOnClickListener;
    }

    /**
     * Each call looks the views up again and replaces both click listeners.
     */
    public void showDialog(final String the, final String actual) {
        //状态初始化
        btn_close = (CustomButton) findViewById(R.id.btn_close);
        text_the = (TextView) findViewById(R.id.text_the);
        text_actual = (TextView) findViewById(R.id.text_actual);
        btn_confirm_pay = (CustomButton) findViewById(R.id.btn_confirm_pay);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (TextUtils.isEmpty(the)) {
            text_the.setText("");
        } else {
            // Parsing reformats the number, e.g. "50" is shown as "50.0"; text that is not a
            // number makes Double.parseDouble throw NumberFormatException.
            double theValue = Double.parseDouble(the);
            text_the.setText("" + theValue);
        }
        if (TextUtils.isEmpty(actual)) {
            text_actual.setText("");
        } else {
            // The actual amount is shown exactly as given, without parsing.
            text_actual.setText(actual);
        }

        btn_confirm_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the confirm button does nothing, not even dismiss.
                if (confirmOnClickListener != null) {
                    dismiss();
                    // Receives the strings as passed in, not the reformatted display text.
                    confirmOnClickListener.confirm(the, actual);
                }
            }
        });
        show();
    }
}
