/*
 * Handles the agree button of the consent dialog opened by AutoPayCheckedListener. It sends "1"
 * for the car through CarSetFragment.updateAutoPay, turns the wallet label green and shows a
 * notice that the user can close. It reaches the fragment through the checked listener's own
 * fragment field.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.MianMiPayDialog;

/**
 *
 * 自动付款确定监听
 */
class AutoPayConfirmListener implements MianMiPayDialog.MyGreedOnClickListener{
	final AutoPayCheckedListener fragment;
	final boolean checked;
	AutoPayConfirmListener(AutoPayCheckedListener fragment,boolean checked) {
		this.fragment = fragment;
		this.checked=checked;
	}
	@Override
	public void onGreed() {
		int color;
		fragment.fragment.updateAutoPay(fragment.fragment.carInfo.getCarId(), "1");
		Log.e(fragment.fragment.TAG, ""+"isChecked:"+checked+"开");
		color= fragment.fragment.getResources().getColor(R.color.color_39d5b8);
		fragment.fragment.walletView.setTextColor(color);
		String title=fragment.fragment.getResources().getString(R.string.wallet_automatic_payment);
		fragment.fragment.walletView.setText(title);
		// The toggle is already checked when the dialog opens, so this call does not fire the
		// checked listener again, because CompoundButton only notifies on a change of state.
		fragment.fragment.autoPayToggle.setChecked(true);
		CommonDialog commonDialog = CommonDialog.creatDialog(fragment.fragment.getActivity());
		commonDialog.setTitle(R.string.dialog_expire_title);
		commonDialog.setMessage(R.string.open_mianmi_pay);
		commonDialog.setCenterButtonInfo(fragment.fragment.getString(R.string.confirm), null);
		commonDialog.setCanceledOnTouchOutside(true);
		commonDialog.setCancelable(true);
		commonDialog.show();
	}
}
