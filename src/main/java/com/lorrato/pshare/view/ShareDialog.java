/*
 * A share picker dialog: create builds it with a transparent theme and the share layout, and
 * showDialog finds the background container and three option rows, wires their clicks, then shows
 * it. A click on a row becomes an index (0, 1 or 2), which goes to the listener if one is set, and
 * the dialog then closes. A touch whose screen point falls outside the background container also
 * closes it. showDialog must run before any touch, because onTouchEvent reads relative_bg, which
 * stays null until then.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorrato.pshare.R;

/**
 * 自定义的分享对话框
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = ShareDialog.class.getSimpleName();

    private RelativeLayout relative_bg;
    private LinearLayout linear_weixin_friend;
    private LinearLayout linear_weixin_quan;
    private LinearLayout linear_sina_weibo;

    private OnBtnListener onBtnListener;

    public ShareDialog(Context context) {
        super(context);
    }

    protected ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The theme is applied through the constructor, and the content view is set here so that
     * showDialog's view lookups can find their targets.
     */
    public static ShareDialog create(Context context) {
        ShareDialog dialog = new ShareDialog(context, R.style.TransparentDialog);
        dialog.setContentView(R.layout.dialog_share);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * The lookups rely on the layout set in create.
     */
    public void showDialog() {

        relative_bg = (RelativeLayout) findViewById(R.id.relative_bg);
        linear_weixin_friend = (LinearLayout) findViewById(R.id.linear_weixin_friend);
        linear_weixin_quan = (LinearLayout) findViewById(R.id.linear_weixin_quan);
        linear_sina_weibo = (LinearLayout) findViewById(R.id.linear_sina_weibo);
        linear_weixin_friend.setOnClickListener(this);
        linear_weixin_quan.setOnClickListener(this);
        linear_sina_weibo.setOnClickListener(this);

        show();
    }

    public void setOnBtnListener(OnBtnListener listener) {
        this.onBtnListener = listener;
    }

    @Override
    public void onClick(View v) {

        // Any clicked view that is neither of the first two rows falls to index 2.
        int position = 0;

        if (v == linear_weixin_friend) {
            position = 0;
        } else if (v == linear_weixin_quan) {
            position = 1;
        } else {
            position = 2;
        }

        if (onBtnListener != null) {
            onBtnListener.onClick(position);
        }

        // The dialog closes even when no listener is set.
        dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Raw coordinates are screen-relative, matching getLocationOnScreen below.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        Rect rect = new Rect();
        relative_bg.getDrawingRect(rect);
        int[] location = new int[2];
        relative_bg.getLocationOnScreen(location);
        // getDrawingRect gives local bounds, so the screen origin replaces left and top and is
        // added to right and bottom. For example, an unscrolled view 300 wide at screen x 40 spans
        // 40 to 340.
        rect.left = location[0];
        rect.top = location[1];
        rect.right += location[0];
        rect.bottom += location[1];

        if (!rect.contains(x, y)) {
            dismiss();
        }

        // The event still goes to the default dialog handling after the outside check.
        return super.onTouchEvent(event);
    }

    public interface OnBtnListener {
        void onClick(int position);
    }

}
