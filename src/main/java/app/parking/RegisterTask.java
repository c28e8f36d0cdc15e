/*
 * Callback for the registration request of a RegisterFragment. On success it calls the fragment's
 * register with the current phone, password and SMS inputs, then replaces the screen with
 * LoginFragment2. A failure is logged and shown as a toast while the fragment is attached to an
 * activity.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.UserAuth;

import mobi.brisatia.mobile.logging.Log;

class RegisterTask extends ApiCallback {
    final RegisterFragment fragment;

    RegisterTask(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        if (fragment.getActivity() != null) {

        }
    }

    @Override
    public void onSuccess(Object response) {
        onRegisterSuccess((UserAuth) response);
    }

    public void onRegisterSuccess(UserAuth result) {
        fragment.register(fragment.phoneInput.getText().toString(), fragment.passwordInput.getText().toString(), fragment.smsInput.getText().toString());
        fragment.replaceFragment(LoginFragment2.class, "LoginFragment", null);
    }

    @Override
    public void onFailure(String code, String msg) {
        Log.d(fragment.TAG, "code=:" + code + ",message=" + msg);
        if (fragment.getActivity() != null) {
            fragment.showToast(msg);
        }
    }
}
