/*
 * Builds the dialog in code: a title, an amount line, a PasswordInputView, and a cancel/confirm
 * row. showDialog sets the amount and shows the dialog. Confirm reads the input, calls
 * OnBtnListener, and closes only when the password is complete. Cancel closes without calling the
 * listener. Nothing here clears the input, so showing the same instance again keeps the digits
 * typed before.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for the six-digit wallet pay password before a wallet payment of the amount shown.
 * Confirm hands the password to the listener and closes; an incomplete password is handed on
 * as "" and the dialog stays, so the screen can show its hint. Cancel just closes.
 */
public class WalletPasswordInputDialog extends Dialog {
    final TextView amountText;
    final PasswordInputView passwordInput;
    final Button confirmButton;
    final Button cancelButton;
    OnBtnListener onBtnListener;

    public interface OnBtnListener {
        void onClick(String password);
    }

    public WalletPasswordInputDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels for the padding; at density 3.0 this gives 48 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("请输入钱包支付密码");
        title.setGravity(Gravity.CENTER);
        content.addView(title);
        amountText = new TextView(context);
        amountText.setGravity(Gravity.CENTER);
        amountText.setTextSize(20);
        content.addView(amountText);
        passwordInput = new PasswordInputView(context);
        content.addView(passwordInput);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);
        setContentView(content);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not call the listener, so the caller gets no callback for a
                // cancelled payment.
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordInput.getText().toString();
                // Because the input's filter caps it at 6 characters, any other length means the
                // password is short. Example: "1234" is not complete, so the listener gets "" and
                // the dialog stays open.
                boolean complete = password.length() == PasswordInputView.PASSWORD_LENGTH;
                if (onBtnListener != null) {
                    // The listener runs before the dismiss, so for a complete password it is
                    // called while the dialog is still showing.
                    onBtnListener.onClick(complete ? password : "");
                }
                if (complete) {
                    dismiss();
                }
            }
        });
    }

    public static WalletPasswordInputDialog create(Context context) {
        return new WalletPasswordInputDialog(context);
    }

    /** Shows the dialog with the amount to pay, in yuan. */
    public void showDialog(String amount) {
        // The amount is shown exactly as passed, after the yuan sign: "12.50" appears as "￥12.50".
        amountText.setText("￥" + amount);
        show();
    }

    public void setOnBtnListener(OnBtnListener onBtnListener) {
        this.onBtnListener = onBtnListener;
    }
}
