/*
 * Receives the outcome of TencentLoginManager.login and reports to the manager's LoginCallback. A
 * null or empty JSON response, an error or a cancel each end in a callback call. A non-empty
 * response goes to handleAuthToken, which then fetches the user profile.
 */
package app.social;

import android.util.Log;

import com.lorrato.pshare.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class TencentLoginListener implements IUiListener {
	final TencentLoginManager	manager;

	TencentLoginListener(TencentLoginManager manager) {
		this.manager = manager;
	}

	@Override
	public void onComplete(Object response) {
		// The callback may be null if login was never called, so each report checks it first.
		if (response == null) {
			if (manager.callback != null)
				manager.callback.onFailure(manager.context.getString(R.string.login_fail));
			Log.e(TencentLoginManager.TAG, "loginListener null");
			return;
		} else {
			// The response is cast to JSONObject; any other type throws ClassCastException out of
			// onComplete.
			JSONObject jsonResponse = (JSONObject) response;

			if (jsonResponse != null && jsonResponse.length() == 0) {
				Log.e(TencentLoginManager.TAG, " jsonResponse == 0返回为空 登录失败");

				if (manager.callback != null)
					manager.callback.onFailure(manager.context.getString(R.string.login_fail));

				return;
			}
			Log.e(TencentLoginManager.TAG, "loginListener jsonResponse received");

			manager.handleAuthToken(jsonResponse);
		}
	}

	@Override
	public void onError(UiError e) {

		if (manager.callback != null)
			manager.callback.onFailure(manager.context.getString(R.string.login_fail));
		Log.e(TencentLoginManager.TAG, " onError");
	}

	@Override
	public void onCancel() {
		if (manager.callback != null)
			manager.callback.onCancel(manager.context.getString(R.string.login_canel));
		Log.e(TencentLoginManager.TAG, " onCancel");

	}
}
