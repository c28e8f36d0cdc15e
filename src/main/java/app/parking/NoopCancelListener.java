/*
 * Right-button handler for the dialog built by PaySuccessDialogListener; its onClick does nothing.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class NoopCancelListener implements CommonDialog.OnButtonClickListener {
	final PaySuccessDialogListener parent;

	NoopCancelListener(PaySuccessDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
	}
}
