/*
 * Handles the callback for a customer-info request made from QuickPayFragment. On success it
 * copies the customer id, mobile number and pay-password value into the fragment's quickPayInfo
 * and persists it through the fragment's store. It then replaces the screen with
 * WalletPasswordSetFragment or WalletFragment, chosen by the caller's nextStep. On failure it
 * shows the fragment's password dialog again along with the server message.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CustomerInfoNew;
import com.lorrato.pshare.view.LoadingDialog;

class PayPasswordTask extends ApiCallback {
    LoadingDialog loadingDialog;
    final QuickPayFragment owner;
    final String nextStep;

    PayPasswordTask(QuickPayFragment owner, String nextStep) {
        this.owner = owner;
        this.nextStep = nextStep;
    }

    @Override
    public void onSuccess(Object result) {
        handleCustomerInfo((CustomerInfoNew) result);
    }

    @Override
    public void onStart() {
        // The dialog is only created while the fragment is enabled, and the handlers below dismiss
        // it under that same check.
        if (owner.isEnable()) {
            loadingDialog = LoadingDialog.show(owner.getContext());
        }
    }

    public void handleCustomerInfo(CustomerInfoNew customerInfo) {
        if (owner.isEnable()) {
            loadingDialog.dismiss();
            owner.passwordDialog.dismiss();
            owner.quickPayInfo.setCustomer_Id(customerInfo.getCustomerId());
            owner.quickPayInfo.setCustomer_mobile(customerInfo.getCustomerMobile());
            Log.e(owner.TAG, "getPayPassword==" + customerInfo.getPayPassword());
            owner.quickPayInfo.setPay_password(customerInfo.getPayPassword());
            // Saving happens before navigation, so the next screen can read the updated values
            // from the store.
            owner.store.save(owner.quickPayInfo);
            // Only the exact string "1" leads to WalletPasswordSetFragment. Any other value,
            // including an empty string, goes to WalletFragment, and a null nextStep would throw
            // here.
            if (nextStep.equals("1")) {
                owner.replaceFragment(WalletPasswordSetFragment.class);
            } else {
                owner.replaceFragment(WalletFragment.class);
            }
        }
    }


    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (owner.isEnable()) {
            loadingDialog.dismiss();
            owner.passwordDialog.show();
            owner.showToast(strMsg);
        }
    }


}
