/*
 * Callback for an SMS-code request from RegisterFragment. Success is only logged; failure is
 * logged and its message is shown as a toast.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.UserAuth;

import mobi.brisatia.mobile.logging.Log;

class SendCodeTask extends ApiCallback {
    final RegisterFragment fragment;

    SendCodeTask(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object response) {
        onCodeSent((UserAuth) response);
    }

    public void onCodeSent(UserAuth result) {
        Log.e(fragment.TAG, "onSuccess");
    }

    @Override
    public void onFailure(String code, String msg) {
        Log.e(fragment.TAG, "onFailure");
        fragment.showToast(msg);
    }
}
