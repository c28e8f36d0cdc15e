package app.parking;

import android.os.Bundle;
import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

/**
 * For users without a wallet password. It replaces the pay screen with ResetPayPasswordFragment,
 * opened with state "0" (set a pay password).
 */
class WalletSetupClickListener implements CommonDialog.OnButtonClickListener {
	final TemporaryPayFragment4 fragment;

	WalletSetupClickListener(TemporaryPayFragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("state", "0");
		this.fragment.replaceFragment(ResetPayPasswordFragment.class, bundle);
	}
}
