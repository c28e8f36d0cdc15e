/*
 * Shows a centered, cancelable notice that create builds from the transparent style and its own
 * layout. showDialog only looks up the close button and makes it dismiss the dialog. It does not
 * call show(), so the dialog appears only when the caller shows it.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.button.CustomButton;

public class DaiBoFullDialog extends Dialog {
	private static final String TAG = DaiBoFullDialog.class.getSimpleName();

	/** 关闭按钮 **/
	private CustomButton btn_close;

	public DaiBoFullDialog(Context context) {
		super(context);
	}

	public DaiBoFullDialog(Context context, int theme) {
		super(context, theme);
	}

	public static DaiBoFullDialog create(Context context) {
		DaiBoFullDialog dialog = new DaiBoFullDialog(context, R.style.TransparentDialog);
		dialog.setContentView(R.layout.dialog_daibo_full);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.setCancelable(true);
		return dialog;
	}

	public void showDialog() {
		// 关闭按钮
		btn_close = (CustomButton) findViewById(R.id.btn_close);

		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
