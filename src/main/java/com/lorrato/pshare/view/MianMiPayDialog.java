/*
 * Builds the agreement dialog in code: a title, an explanatory text, and a row with refuse on the
 * left and agree on the right. Each button dismisses the dialog and then calls its own listener if
 * one is set. The two listeners are separate fields, so a caller may set either, both or neither;
 * a click with no listener only closes the dialog. Closing with back or by touching outside calls
 * neither listener.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The password-free (automatic) wallet payment agreement: agree or refuse, either closes it.
 */
public class MianMiPayDialog extends Dialog {
    final Button agreeButton;
    final Button refuseButton;
    MyGreedOnClickListener myGreedOnClickListener;
    MyRefusedOnClickListener myRefusedOnClickListener;

    public interface MyGreedOnClickListener {
        void onGreed();
    }

    public interface MyRefusedOnClickListener {
        void onRefused();
    }

    public MianMiPayDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels for the padding; at density 2.0 this gives 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("免密支付协议");
        title.setTextSize(18);
        content.addView(title);
        TextView message = new TextView(context);
        message.setText("开通后，该车辆的停车费将从钱包余额中自动扣除，无需输入支付密码。");
        message.setPadding(0, pad, 0, pad);
        content.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        refuseButton = new Button(context);
        refuseButton.setText("拒绝");
        // Zero width with weight 1 for both buttons splits the row evenly between refuse and
        // agree.
        buttons.addView(refuseButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        agreeButton = new Button(context);
        agreeButton.setText("同意");
        buttons.addView(agreeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);
        setContentView(content);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissing when the callback runs, so a listener that
                // opens another screen or dialog does not have this one left on top.
                dismiss();
                if (myGreedOnClickListener != null) {
                    myGreedOnClickListener.onGreed();
                }
            }
        });
        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (myRefusedOnClickListener != null) {
                    myRefusedOnClickListener.onRefused();
                }
            }
        });
    }

    public static MianMiPayDialog create(Context context) {
        return new MianMiPayDialog(context);
    }

    /**
     * The title and text are fixed at construction, so the same instance can be shown again
     * unchanged.
     */
    public void showDialog() {
        show();
    }

    public void setMyGreedOnClickListener(MyGreedOnClickListener listener) {
        this.myGreedOnClickListener = listener;
    }

    public void setMyRefusedOnClickListener(MyRefusedOnClickListener listener) {
        this.myRefusedOnClickListener = listener;
    }
}
