/*
 * Loads the wallet balance for WalletFragment. onStart shows a loading dialog. onSuccess casts the
 * reply to Double, rounds it and writes it to both the fragment's balance field and balanceText.
 * onFailure shows the server message as a toast. Each step runs only while the fragment is
 * enabled.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;

import java.math.BigDecimal;

class BalanceCallback extends ApiCallback {
    final WalletFragment fragment;
    LoadingDialog loadingDialog;

    BalanceCallback(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        onBalanceLoaded((Double) result);
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            loadingDialog = LoadingDialog.create(fragment.getActivity());
        }
    }

    public void onBalanceLoaded(Double b) {
        if (fragment.isEnable()) {
            BigDecimal bigDecimal = new BigDecimal(b.doubleValue());
            // Rounds half-up to two places, so a reply of 2.5 is shown as "2.50".
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            loadingDialog.dismiss();
            fragment.balance = bigDecimal.toString();
            fragment.balanceText.setText(fragment.balance);
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
           fragment.showToast(strMsg);
        }
    }
}
