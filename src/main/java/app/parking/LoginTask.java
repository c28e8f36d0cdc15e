/*
 * Callback that chains a login onto a successful earlier request: it calls Request.loginNew with
 * the mobile and password it was built with and passes the reply to a LoginCallbackTask. A failure
 * is logged, and its message is shown as a toast while the fragment is attached to an activity.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Request;

import mobi.brisatia.mobile.logging.Log;

class LoginTask extends ApiCallback {
    final RegisterFragment fragment;
    final String mobile;
    final String password;

    LoginTask(RegisterFragment fragment, String mobile, String password) {
        this.fragment = fragment;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public void onStart() {
        if (fragment.getActivity() != null) {

        }
    }

    @Override
    public void onSuccess(Object response) {
        // The response string is not read; success only triggers the login call.
        requestLogin((String) response);
    }

    public void requestLogin(String result) {
        if (fragment.getActivity() != null) {
            Request.loginNew(fragment.getActivity(), fragment.TAG, mobile, password, new LoginCallbackTask(LoginTask.this));
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        Log.d(fragment.TAG, "code=:" + code + ",message=" + msg);
        if (fragment.getActivity() != null) {
            fragment.showToast(msg);
        }
    }
}
