/*
 * Shows a centered dialog that asks the user to pick one of two options, with a message from a
 * string resource and a close button. create sets the style and layout; show(int) then finds the
 * views, blocks the back and search keys and displays the dialog. setLeftListener and
 * setRightListener attach handlers to the buttons that show finds, so they take effect only when
 * called after it.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.button.CustomButton;

public class CompanyOrPersonDialog extends Dialog {

	private CustomButton closeBtn;
	private TextView tipTitle;
	private CustomButton leftBtn, rightBtn;

	private CompanyOrPersonDialog(Context context) {
		super(context);
	}

	private CompanyOrPersonDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CompanyOrPersonDialog create(Context context){
		CompanyOrPersonDialog dialog = new CompanyOrPersonDialog(context, R.style.TransparentDialog);
		dialog.setContentView(R.layout.dialog_company_person_select);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		// The dialog is cancelable here, but show(int) turns cancel off again, so the back key
		// cannot close it once shown.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false); // 去除外部点击事件
		return dialog;
	}

	public CompanyOrPersonDialog show(int resId) {
        this.setCancelable(false);
        // Returning true consumes the key, which leaves the close button and the two option
        // buttons as the only ways to leave.
        this.setOnKeyListener(new Dialog.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 屏蔽搜索键和返回键
                if (keyCode == android.view.KeyEvent.KEYCODE_SEARCH || keyCode == android.view.KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false;
            }
        });

        tipTitle = (TextView) findViewById(R.id.messageText);

        leftBtn = (CustomButton) findViewById(R.id.familyBtn);
        rightBtn = (CustomButton) findViewById(R.id.companyBtn);
        closeBtn = (CustomButton) findViewById(R.id.closeBtn);

        tipTitle.setText(resId);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        this.show();
        return this;
    }
	/**
	 * Does nothing if show(int) has not run yet, because leftBtn is still null; on click the
	 * listener, if any, runs before the dialog is dismissed.
	 */
	public void setLeftListener(final OnButtonClickListener listener) {
		if (leftBtn != null) {
			leftBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(v);
					}
					dismiss();
				}
			});
		}
	}

	/**
	 * Same rule as the left button: rightBtn is set only by show(int), and the dialog is dismissed
	 * after the listener runs.
	 */
	public void setRightListener(final OnButtonClickListener listener) {
		if (rightBtn != null) {
			rightBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(v);
					}
					dismiss();
				}
			});
		}
	}
	public interface OnButtonClickListener {
		public void onClick(View view);
	}
}
