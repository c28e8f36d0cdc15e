/*
 * Callback for the SMS-code check sent from ResetPayPasswordFragment. A valid code replaces the
 * phone panel with the password panel and enables the confirm button, which moves reset mode to
 * its second step. A rejected code shows the message as a toast and keeps the password panel
 * hidden.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;

class ValidateCodeTask extends ApiCallback {
    final ResetPayPasswordFragment fragment;
    LoadingDialog dialog;

    ValidateCodeTask(ResetPayPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        if(fragment.isEnable())
            dialog = LoadingDialog.create(fragment.getActivity());
    }

    @Override
    public void onSuccess(Object response) {
        onSmsCodeValid((String) response);
    }

    public void onSmsCodeValid(String result){
        if(fragment.isEnable()){
            dialog.dismiss();
            fragment.phoneLayout.setVisibility(View.GONE);
            fragment.passwordLayout.setVisibility(View.VISIBLE);
            fragment.confirmButton.setEnabled(true);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if(fragment.isEnable()) {
            dialog.dismiss();
            fragment.showToast(msg);
            fragment.passwordLayout.setVisibility(View.GONE);
        }
    }
}
