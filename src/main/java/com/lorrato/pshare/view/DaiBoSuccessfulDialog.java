/*
 * Shows a centred, transparent dialog with three text values and three buttons, each of which
 * closes it. Two of the buttons also call optional callbacks. Build it with create() first,
 * because that sets the layout that showDialog looks up. showDialog finds the views, fills in the
 * text, attaches the click handlers and then shows the dialog. The callback fields are read only
 * when a button is clicked, so the listeners can be set before or after showDialog.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.button.CustomButton;

/**
 * 代泊成功提示Dialog
 */

public class DaiBoSuccessfulDialog extends Dialog {
    private static final String TAG = DaiBoSuccessfulDialog.class.getSimpleName();

    public DaiBoSuccessfulDialog(Context context) {
        super(context);
    }

    public DaiBoSuccessfulDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Sets the layout before returning. Dialogs made with the public constructors have no content
     * view, so the findViewById lookups in showDialog would not find these views.
     * setCancelable(true) lets the back key close the dialog.
     */
    public static DaiBoSuccessfulDialog create(Context context) {
        DaiBoSuccessfulDialog dialog = new DaiBoSuccessfulDialog(context, R.style.TransparentDialog);
        dialog.setContentView(R.layout.dialog_daibo_successful);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCancelable(true);
        return dialog;
    }

    private CustomButton btn_close;

    private TextView text_quche_time;

    private TextView text_zongji_fee;

    private TextView text_phone_number;

    private CustomButton btn_home_page;

    private CustomButton btn_chakan_order;

    /**
     * Every call looks the views up again and replaces each click listener rather than adding one.
     * Calling it again on the same dialog therefore refreshes the text and does not stack
     * handlers.
     */
    public void showDialog(String quche_time, String zongji_fee, String phone_number) {
        btn_close = findViewById(R.id.btn_close);
        text_quche_time = findViewById(R.id.text_quche_time);
        text_zongji_fee = findViewById(R.id.text_zongji_fee);
        text_phone_number = findViewById(R.id.text_phone_number);

        btn_home_page = findViewById(R.id.btn_home_page);
        btn_chakan_order = findViewById(R.id.btn_chakan_order);

        // A null or empty argument clears the field, so a reused dialog does not keep the previous
        // value.
        if (!TextUtils.isEmpty(quche_time)) {
            text_quche_time.setText(quche_time);
        } else {
            text_quche_time.setText("");
        }

        // Appends the yuan string resource to the amount, so "25" is shown as "25" followed by
        // that resource's text.
        if (!TextUtils.isEmpty(zongji_fee)) {
            StringBuffer sb = new StringBuffer();
            sb.append(zongji_fee).append(getContext().getString(R.string.yuan));
            text_zongji_fee.setText(sb.toString());
        } else {
            text_zongji_fee.setText("");
        }

        if (!TextUtils.isEmpty(phone_number)) {
            text_phone_number.setText(phone_number);
        } else {
            text_phone_number.setText("");
        }

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_home_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before running the callback, so the dialog is already closing when the
                // caller reacts.
                dismiss();
                if (null != onReturnClickListener) {
                    onReturnClickListener.onReturn();
                }
            }
        });

        btn_chakan_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != onOrderClickListener) {
                    onOrderClickListener.onOrder();
                }
            }
        });

        show();
    }

    /**
     * Package-private and possibly null; while it is unset, the home-page button only dismisses
     * the dialog.
     */
    OnReturnClickListener onReturnClickListener;

    /**
     * When null, the order button only dismisses the dialog.
     */
    OnOrderClickListener onOrderClickListener;

    public void setOnReturnClickListener(OnReturnClickListener listener) {
        this.onReturnClickListener = listener;
    }

    public void setOnOrderClickListener(OnOrderClickListener listener) {
        this.onOrderClickListener = listener;
    }

    public interface OnReturnClickListener {
        void onReturn();
    }

    public interface OnOrderClickListener {
        void onOrder();
    }

}
