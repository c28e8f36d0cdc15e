/*
 * Callback for the password request sent from ResetPasswordFragment. It keeps the mobile and
 * password it was built with, so that on success it can dismiss the loading dialog and pass those
 * exact values to saveNewPassword. On failure it dismisses the dialog and shows the message as a
 * toast. Both outcomes act only while isEnable() is true.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;

class SetPasswordTask extends ApiCallback {
    final ResetPasswordFragment fragment;
    final String mobile;
    final String password;
    LoadingDialog dialog;

    SetPasswordTask(ResetPasswordFragment fragment, String mobile, String password) {
        this.fragment = fragment;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            dialog = LoadingDialog.show(fragment.getActivity());
        }
    }

    @Override
    public void onSuccess(Object response) {
        onPasswordSet((String) response);
    }

    public void onPasswordSet(String result) {
        if (fragment.isEnable()) {
            dialog.dismiss();
            fragment.saveNewPassword(mobile, password);
        }

    }

    @Override
    public void onFailure(String code, String msg) {
        if (fragment.isEnable()) {
            dialog.dismiss();
            fragment.showToast(msg);
        }
    }
}
