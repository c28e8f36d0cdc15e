/*
 * Shows a centered, cancelable busy prompt with a count and a time, and offers close, continue and
 * self-stop buttons. Call create first, because it sets the content view that showDialog's view
 * lookups depend on. showDialog then binds the views, fills in the texts, wires the buttons and
 * shows the dialog. Both callbacks receive the count and time strings passed to showDialog. The
 * listeners are read only when a button is clicked, so they can be set before or after the dialog
 * is shown.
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

public class DaiBoBusyDialog extends Dialog {
	private static final String TAG = DaiBoBusyDialog.class.getSimpleName();

	/** 关闭按钮 **/
	private CustomButton btn_close;
	/** 操作提示 **/
	private TextView text_count;
	private TextView text_time;
	/** 自停按钮 **/
	private CustomButton btn_ziting;
	/** 继续按钮 **/
	private CustomButton btn_continu;

	public interface OnContinuClickListener {
		public void onContinu(String roomName, String roomPass);
	}

	OnContinuClickListener onContinuClickListener;

	public void setOnContinuClickListener(OnContinuClickListener onContinuClickListener) {
		this.onContinuClickListener = onContinuClickListener;
	}

	public interface OnSelfStopListener {
		public void onSelfStop(String roomName, String roomPass);
	}

	OnSelfStopListener onSelfStopListener;

	public void setOnSelfStopListener(OnSelfStopListener onSelfStopListener) {
		this.onSelfStopListener = onSelfStopListener;
	}

	public DaiBoBusyDialog(Context context) {
		super(context);
	}

	public DaiBoBusyDialog(Context context, int theme) {
		super(context, theme);
	}

	public static DaiBoBusyDialog create(Context context) {
		DaiBoBusyDialog dialog = new DaiBoBusyDialog(context, R.style.TransparentDialog);
		dialog.setContentView(R.layout.dialog_daibo_busy);
		// Centers the window by changing its layout attributes before the dialog is shown.
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.setCancelable(true);
		return dialog;
	}

	/**
	 * Views are looked up on every call, so calling this again rebinds every button listener with
	 * the new count and time.
	 */
	public void showDialog(String count, String time) {
		// 关闭按钮
		btn_close = (CustomButton) findViewById(R.id.btn_close);
		// 操作提示
		text_count = (TextView) findViewById(R.id.text_count);
		text_time = (TextView) findViewById(R.id.text_time);
		// 自停按钮
		btn_ziting = (CustomButton) findViewById(R.id.btn_ziting);
		// 继续按钮
		btn_continu = (CustomButton) findViewById(R.id.btn_continu);

		// TextUtils.isEmpty also treats null as empty, so a null or empty count or time shows as
		// blank text.
		if (!TextUtils.isEmpty(count)) {
			text_count.setText(count);
		} else {
			text_count.setText("");
		}
		if (!TextUtils.isEmpty(time)) {
			text_time.setText(time);
		} else {
			text_time.setText("");
		}

		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// 继续按钮
		btn_continu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// Continue dismisses first and then notifies, whereas self-stop below notifies
				// before dismissing.
				if (onContinuClickListener != null) {// 继续
					onContinuClickListener.onContinu(count, time);
				}
			}
		});

		// 自停按钮
		btn_ziting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onSelfStopListener != null) {// 自停
					onSelfStopListener.onSelfStop(count, time);
				}
				dismiss();
			}
		});

		this.show();// 显示
	}
}
