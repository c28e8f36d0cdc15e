/*
 * Handles the server check of the SMS code sent from verifySmsCode. A loading dialog shows while
 * the request runs. Success sets parkingInfo's allow to "1", shows the verify section, hides the
 * phone section, sets payment from the paid flag and fills the unit price and total from
 * parkingInfo. Failure dismisses the dialog and shows the server message. All of this UI work
 * happens only while fragment.isEnable() is true.
 */
package app.synorix;

import android.view.View;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;

import java.math.BigDecimal;

import mobi.brisatia.mobile.logging.Log;

class ValidateCodeCallback extends ApiCallback {
    /**
     * Created in onStart only when the fragment is enabled; onFailure and onValidated dismiss it
     * under the same check.
     */
    LoadingDialog loadingDialog;
    final MonthlyPaymentFragment fragment;
    ValidateCodeCallback(MonthlyPaymentFragment monthlyPaymentFragment) {
        this.fragment=monthlyPaymentFragment;
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) loadingDialog = LoadingDialog.show(fragment.getActivity());
    }

    @Override
    public void onSuccess(Object result) {
        String t = (String) result;
        onValidated(t);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            fragment.showToast( strMsg);
        }

    }

    public void onValidated(String t) {
        if (fragment.isEnable()) {
            // With allow "1", pay(), changeMonth and PayButtonCheckListener act on this parking
            // from now on.
            fragment.parkingInfo.setAllow("1");
            loadingDialog.dismiss();
            fragment.verifyLayout.setVisibility(View.VISIBLE);
            fragment.phoneLayout.setVisibility(View.GONE);
            if (fragment.agreementCheck.isChecked()) {
                fragment.paymentButton.setEnabled(true);
            }
            if (MobileApplication.appState.isPaid()) {
                fragment.paymentButton.setEnabled(false);
            } else {
                fragment.paymentButton.setEnabled(true);
            }
            if (MobileApplication.appState.isPaid()) {
                fragment.paymentButton.setText(R.string.yi_pay);
            }
            String unitPrice = fragment.parkingInfo.getPrice();
            int unitPriceInt = (new BigDecimal(unitPrice)).intValue();
            fragment.monthPriceText.setText(unitPriceInt + "");
            String monthNum = fragment.parkingInfo.getMonthNum();
            Log.e(fragment.TAG, "monthNum =" + monthNum);
            int monthNum1 = (new BigDecimal(monthNum)).intValue();
            // The total uses parkingInfo's month count, not the shown one, so price "30" and month
            // "2" give "60".
            String newxufeiPriceText = String.valueOf(unitPriceInt * monthNum1);
            fragment.xufeiPriceText.setText(newxufeiPriceText);

        }

    }
}
