/*
 * Left-button handler for the dialog built by PaySuccessDialogListener; onClick takes no action,
 * and the parent is only stored.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class NoopConfirmListener implements CommonDialog.OnButtonClickListener {
	final PaySuccessDialogListener parent;

	NoopConfirmListener(PaySuccessDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
	}
}
