/*
 * Drives login through the Tencent SDK. login stores the callback, logs out when c() returns true,
 * and starts login with loginListener. That listener hands the token JSON to handleAuthToken,
 * which sets the token and openid on the SDK. When c() then returns true, it fetches the profile
 * through UserInfoFetcher with a TencentUserInfoListener, which delivers the final result to the
 * same callback.
 */
package app.social;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import mobi.brisatia.mobile.sdk.utils.WechatUserInfo;

import org.json.JSONObject;

import qquser.UserInfoFetcher;

public class TencentLoginManager {
	public static TencentLoginManager instance;

	/**
	 * Lazily creates one shared instance; the context and app id of the first call are kept and
	 * later arguments are ignored.
	 */
	public static TencentLoginManager getInstance(Context context, String qqAppId) {
		if (instance == null) {
			instance = new TencentLoginManager(context, qqAppId);
		}
		return instance;
	}

	private Tencent tencentApi;
	Context context;

	public TencentLoginManager(Context context, String qqAppId) {
		this.context = context;
		tencentApi = Tencent.createInstance(qqAppId, context);
	}

	public void login(Activity activity, LoginCallback callback) {
		// Stored before login starts so that every listener reports to the callback of the latest
		// attempt.
		this.callback = callback;
		if (tencentApi != null) {
			if (tencentApi.c())
				tencentApi.logout(activity);
			Log.e(TAG, "login");
			tencentApi.login(activity, "get_simple_userinfo", loginListener);
		}
	}

	LoginCallback callback;

	static final String TAG = TencentLoginManager.class.getSimpleName();

	public IUiListener loginListener = new TencentLoginListener(this);

	public void handleAuthToken(JSONObject jsonResponse) {

		try {
			// getString throws JSONException when a key is missing; that case is only logged and
			// the callback is not called.
			String accessToken = jsonResponse.getString("access_token");
			String expires = jsonResponse.getString("expires_in");
			String openId = jsonResponse.getString("openid");

			// All three values must be non-empty; otherwise nothing further happens and no
			// callback is made.
			if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
				tencentApi.setAccessToken(accessToken, expires);
				tencentApi.setOpenId(openId);
				if (tencentApi != null && tencentApi.c()) {
					userInfoFetcher = new UserInfoFetcher(context, tencentApi.i());
					userInfoFetcher.fetch(new TencentUserInfoListener(this, openId));
				}
			}

		} catch (Exception e) {

			Log.e(TAG, "e=" + e);

		}

	}

	private UserInfoFetcher userInfoFetcher;

	public interface LoginCallback {
		public void onSuccess(WechatUserInfo result);

		public void onFailure(String result);

		public void onCancel(String result);
	}
}
