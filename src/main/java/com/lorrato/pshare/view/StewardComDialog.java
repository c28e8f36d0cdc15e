/*
 * Modal dialog that shows an intro line and one text row per billing entry from a StewardSrvInfo,
 * and reacts to three taps: a call button that opens a confirmation dialog before dialing a fixed
 * number, a close icon, and a service image that opens the Unicorn service screen. onCreate
 * inflates the layout, routes every clickable view to this dialog's single onClick, and then fills
 * in the text from the info object.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.StewardSrvInfo;
import com.qiyukf.unicorn.api.Unicorn;

public class StewardComDialog extends Dialog implements View.OnClickListener {
    final String TAG = StewardComDialog.class.getSimpleName();
    Context mContext;
    private Button btn_call_moblie;
    private TextView text_top_tip;
    private LinearLayout linear_top;
    private ImageView imageview_dismiss_dialog;
    private ImageView image_service;
    /**
     * Only the two-argument constructor sets this; the other constructors leave it null, so
     * initView adds no text.
     */
    private StewardSrvInfo stewardSrvInfo;

    public StewardComDialog(Context context, int theme) {
        super(context, theme);
    }

    public StewardComDialog(Context context, StewardSrvInfo stewardSrvInfo) {
        super(context, R.style.custom_commom_dialog);
        this.mContext = context;
        this.stewardSrvInfo = stewardSrvInfo;
    }
    protected StewardComDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clear_car);
        // Lookups must follow setContentView, because findViewById searches only the inflated
        // layout and returns null before it.
        btn_call_moblie = (Button) findViewById(R.id.btn_call_moblie);
        imageview_dismiss_dialog = (ImageView) findViewById(R.id.imageview_dismiss_dialog);
        image_service = (ImageView) findViewById(R.id.image_service);

        btn_call_moblie.setOnClickListener(this);
        imageview_dismiss_dialog.setOnClickListener(this);
        image_service.setOnClickListener(this);
        text_top_tip = (TextView) findViewById(R.id.text_top_tip);

        linear_top = (LinearLayout) findViewById(R.id.linear_top);
        // Runs last so that text_top_tip and linear_top are already looked up before text is
        // written into them.
        initView();
    }

    private void initView() {
        if (stewardSrvInfo != null) {
            if (text_top_tip != null) {
                text_top_tip.setText(stewardSrvInfo.getIntro());
            }
            if (linear_top != null) {
                // Each entry becomes a new TextView appended after the layout's existing children;
                // an empty list adds nothing.
                for (String str : stewardSrvInfo.getSrvBilling()) {
                    LinearLayout.LayoutParams LP_WW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The 26 dp side margins are converted to pixels so the rows indent the same
                    // on every screen density.
                    LP_WW.setMargins(MobileApplication.screenUtils.dpToPx(26), 0, MobileApplication.screenUtils.dpToPx(26), 0);
                    TextView textView = new TextView(mContext);
                    textView.setLayoutParams(LP_WW);
                    textView.setText(str);
                    textView.setTextColor(mContext.getResources().getColor(R.color.settings_text));
                    textView.setTextSize(13);
                    linear_top.addView(textView);
                }
            }
        }
    }

    private void showCallDialog() {
        //电话提示弹窗
        final CommonDialog cd = CommonDialog.creatDialog(mContext);
        cd.setMessage("400-555-0100");
        cd.setLeftButtonInfo("取消", null);
        // Only the right button dials; the left button is given a null listener.
        cd.setRightButtonInfo("呼叫", new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + "400-555-0100"));
                    // ACTION_CALL dials at once and needs the call-phone permission; without it
                    // startActivity throws SecurityException, which is logged, and no call is
                    // placed.
                    mContext.startActivity(intent);
                } catch (SecurityException e) {
                    Log.e(TAG, "SecurityException =" + e);
                }
            }
        });
        // Being non-cancelable, it closes only through one of its two buttons, not through back or
        // outside taps.
        cd.setCancelable(false);
        cd.show();
    }

    @Override
    public void onClick(View view) {
        // Taps are matched by identity against the view fields stored in onCreate.
        if (view == btn_call_moblie) {
            showCallDialog();
        } else if (view == imageview_dismiss_dialog) {
            this.dismiss();
        } else if (view == image_service) {
            // When the service is unavailable, a tap on the image does nothing.
            if (Unicorn.isServiceAvailable()) {
                Unicorn.openServiceActivity(getContext(), getContext().getResources().getString(R.string.kefu_liaotian_test), null);
            }
        }
    }
}
