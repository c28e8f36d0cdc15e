/*
 * Shows a centred dialog with a predicted time and a payment amount, plus close, cancel and pay
 * buttons. Only the pay button reaches the caller, through an optional callback, and the other two
 * just dismiss. The constructors are private, so create() is the only way in, and it sets the
 * layout that showDialog relies on. Unlike the sibling dialogs, create() does not call
 * setCancelable.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.button.CustomButton;

/**
 * 取车预约Dialog
 */

public class DaiboGetCarDialog extends Dialog {

    private DaiboGetCarDialog(Context context) {
        super(context);
    }

    private DaiboGetCarDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static DaiboGetCarDialog create(Context context) {
        DaiboGetCarDialog dialog = new DaiboGetCarDialog(context, R.style.TransparentDialog);
        dialog.setContentView(R.layout.dialog_daibo_get_car);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }


    private CustomButton btn_close;

    private TextView text_payment_money;

    private TextView text_predict_time;

    private CustomButton btn_cancel;

    private CustomButton btn_go_pay;

    /**
     * Both strings go straight to the text views without the empty checks the sibling dialogs use.
     * Repeated calls replace the listeners instead of adding more.
     */
    public void showDialog(String predict_time, String payment_money) {
        btn_close = findViewById(R.id.btn_close);
        text_payment_money = findViewById(R.id.text_payment_money);
        text_predict_time = findViewById(R.id.text_predict_time);
        text_payment_money.setText(payment_money);
        text_predict_time.setText(predict_time);

        btn_cancel = findViewById(R.id.btn_cancel);
        btn_go_pay = findViewById(R.id.btn_go_pay);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Behaves the same as the close button and does not notify the caller.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_go_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then calls the callback, if one is set.
                dismiss();
                if (null != onButtonClickListener) {
                    onButtonClickListener.onClick();
                }
            }
        });

        show();
    }

    /**
     * Read at click time, so it may be set after showDialog; when null, the pay button only closes
     * the dialog.
     */
    OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void onClick();
    }

}
