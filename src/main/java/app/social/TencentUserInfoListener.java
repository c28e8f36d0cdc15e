/*
 * Turns the Tencent user-info response into a WechatUserInfo and reports it through
 * manager.callback. Null or empty JSON, parse errors and SDK errors give onFailure with
 * login_fail, and cancellation also goes to onFailure with the login_canel text. Fields absent
 * from the JSON are left unset, while the openid from login and the platform type "04" are always
 * filled.
 */
package app.social;

import android.util.Log;

import com.lorrato.pshare.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import mobi.brisatia.mobile.sdk.utils.WechatUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

class TencentUserInfoListener implements IUiListener {
	final TencentLoginManager	manager;
	final String openid;

	TencentUserInfoListener(TencentLoginManager manager, String openid) {
		this.manager = manager;
		this.openid = openid;
	}

	@Override
	public void onComplete(Object o) {
		Log.e(TencentLoginManager.TAG, " onComplete");
		Log.e(TencentLoginManager.TAG, "userInfo o =" + o);

		WechatUserInfo userInfo = new WechatUserInfo();

		if (o != null) {
			JSONObject userInfoJson = (JSONObject) o;

			if (userInfoJson != null && userInfoJson.length() == 0) {

				if (manager.callback != null)
					manager.callback.onFailure(manager.context.getString(R.string.login_fail));
				
			} else{
				try {

					if (userInfoJson.has("nickname")) {
						String nick = userInfoJson.getString("nickname");
						userInfo.setNickname(nick);
					}

					if (userInfoJson.has("gender")) {

						// "男" maps to sex "1"; any other gender text maps to "2".
						if (userInfoJson.getString("gender").equals("男")) {
							userInfo.setSex("1");
						} else {
							userInfo.setSex("2");
						}
					}

					if (userInfoJson.has("figureurl")) {
						String headImage = userInfoJson.getString("figureurl");
						userInfo.setHeadimgurl(headImage);
					}

					if (userInfoJson.has("province")) {
						String province = userInfoJson.getString("province");
						userInfo.setProvince(province);
					}

					if (userInfoJson.has("city")) {
						String city = userInfoJson.getString("city");
						userInfo.setCity(city);
					}

					userInfo.setOpenid(openid);

					userInfo.setPlatformType("04");

				} catch (JSONException e) {

					// On a parse error the partly built object is dropped and onSuccess is never
					// reached.
					Log.e(TencentLoginManager.TAG, "e =" + e);
					if (manager.callback != null)
						manager.callback.onFailure(manager.context.getString(R.string.login_fail));
					return;
				}
				// Reached only after every present field has been copied without error.
				if (manager.callback != null)
					manager.callback.onSuccess(userInfo);
			}

		} else {

			if (manager.callback != null)
				manager.callback.onFailure(manager.context.getString(R.string.login_fail));

		}

	}

	@Override
	public void onError(UiError error) {
		Log.e(TencentLoginManager.TAG, " onError");
		if (manager.callback != null)
			manager.callback.onFailure(manager.context.getString(R.string.login_fail));
	}

	@Override
	public void onCancel() {
		Log.e(TencentLoginManager.TAG, " onCancel");
		if (manager.callback != null)
			manager.callback.onFailure(manager.context.getString(R.string.login_canel));

	}
}
