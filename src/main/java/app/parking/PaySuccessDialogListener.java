/*
 * Handles the confirm button of the payment-success dialog from
 * TemporaryPayFragment4.showPaySuccess by opening a second dialog that asks about navigation, with
 * NoopConfirmListener and NoopCancelListener on its two buttons.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.CommonDialog;

class PaySuccessDialogListener implements CommonDialog.OnButtonClickListener {
	final TemporaryPayFragment4 fragment;

	PaySuccessDialogListener(TemporaryPayFragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		CommonDialog commDialog = CommonDialog.creatDialog(this.fragment.getActivity());
		commDialog.setMessage(fragment.getString(R.string.pay_success_to_daohang).toString());
		commDialog.setLeftButtonInfo(fragment.getString(R.string.common_dialog_confirm), new NoopConfirmListener(this));
		commDialog.setRightButtonInfo(fragment.getString(R.string.common_dialog_cancel), new NoopCancelListener(this));
		// With cancel disabled, only the two buttons can close this dialog.
		commDialog.setCancelable(false);
		commDialog.show();
	}
}
