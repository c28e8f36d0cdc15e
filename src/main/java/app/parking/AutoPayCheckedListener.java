/*
 * Reacts to CarSetFragment's auto-pay toggle. Turning it on opens a consent dialog and leaves the
 * server call to AutoPayConfirmListener or AutoPayRefusedListener. Turning it off sends "0" at
 * once and greys the wallet label.
 */
package app.parking;

import android.util.Log;
import android.widget.CompoundButton;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.MianMiPayDialog;

/**
 * 开关监听，是否开通
 * 
 * 
 */
class AutoPayCheckedListener implements CompoundButton.OnCheckedChangeListener{
	final CarSetFragment fragment;
	AutoPayCheckedListener(CarSetFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int color;
		// The toggle is already in its new state here. The off branch also runs when the refuse
		// button unchecks the toggle, so a refusal sends "0" as well.
		if(isChecked){
			MianMiPayDialog mianmiDialog=MianMiPayDialog.create(fragment.getActivity());
			mianmiDialog.showDialog();
			// With this set, back presses and outside taps do not dismiss the dialog, so the user
			// has to answer with a button.
			mianmiDialog.setCancelable(false);
			mianmiDialog.setCanceledOnTouchOutside(false);
			mianmiDialog.setMyGreedOnClickListener(new AutoPayConfirmListener(this,isChecked));
			mianmiDialog.setMyRefusedOnClickListener( new AutoPayRefusedListener(this));
		}else{
			//自动付款提交
			fragment.updateAutoPay(fragment.carInfo.getCarId(), "0");
			Log.e(fragment.TAG, ""+"isChecked:"+isChecked+"关");
			color= fragment.getResources().getColor(R.color.text_light_gray);
			fragment.walletView.setTextColor(color);
			String title=fragment.getResources().getString(R.string.not_wallet_automatic_payment);
			fragment.walletView.setText(title);
		}	
	}
}
