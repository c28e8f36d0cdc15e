/*
 * Callback for the pay-password request sent from ResetPayPasswordFragment. On success it stores
 * customerInfo in the session with its pay-password field set to "1", hides the keyboard and pops
 * the fragment. On failure it shows the server message. Both outcomes act only while the fragment
 * reports isEnable().
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;

class ResetPayPasswordTask extends ApiCallback {
    final ResetPayPasswordFragment fragment;
    LoadingDialog dialog;

    ResetPayPasswordTask(ResetPayPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // Creates and shows the dialog, and both outcomes dismiss it.
        if(fragment.isEnable()) {
            dialog = LoadingDialog.create(fragment.getActivity());
            dialog.show();
        }
    }

    @Override
    public void onSuccess(Object response) {
        onPayPasswordReset((String) response);
    }

    public void onPayPasswordReset(String result){
        if(fragment.isEnable()) {
            dialog.dismiss();
            // Removes the entry, then saves it again under the same key, so the session holds the
            // updated object.
            fragment.app.getSession().remove("customerInfo");
            fragment.customerInfo.setPay_password("1");
            fragment.app.getSession().saveSerializable("customerInfo",fragment.customerInfo);
            fragment.hideKeyboard();
            fragment.popBackStack();
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if(fragment.isEnable()) {
            dialog.dismiss();
            fragment.showToast(msg);
        }
    }
}
