/*
 * Handles the refuse button: unchecking the toggle fires the off branch of AutoPayCheckedListener,
 * which sends "0" and greys the label.
 */
package app.parking;

import com.lorrato.pshare.view.MianMiPayDialog;

/**
 * 自动版款拒绝监听
 * @ClassName: AutoPayRefusedListener 
 * 
 *
 */
class AutoPayRefusedListener implements MianMiPayDialog.MyRefusedOnClickListener{
	final AutoPayCheckedListener fragment;
	AutoPayRefusedListener(AutoPayCheckedListener fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onRefused() {
		fragment.fragment.autoPayToggle.setChecked(false);
	}
}
