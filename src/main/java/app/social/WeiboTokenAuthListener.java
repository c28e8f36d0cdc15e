/*
 * Receives the outcome of the authorize-then-share path in WeiboShareManager.shareWebpage. On
 * completion it builds a WeiboAccessToken from the returned bundle and saves it with
 * WeiboTokenStore, so the next share made without the app passes it as the old token. Errors and
 * cancellation are only logged.
 */
package app.social;

import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.exception.WeiboException;

import weiboauth.WeiboAccessToken;
import weiboauth.WeiboAuthListener;

class WeiboTokenAuthListener implements WeiboAuthListener {
	final WeiboShareManager	manager;

	WeiboTokenAuthListener(WeiboShareManager manager) {
		this.manager = manager;
	}

	@Override
	public void onWeiboException(WeiboException e) {
		Log.e("SinaWeibo", "WeiboException");
	}

	@Override
	public void onComplete(Bundle values) {
		WeiboAccessToken token = WeiboAccessToken.fromBundle(values);

		// Uses manager.context, which shareWebpage sets before this listener is created.
		WeiboTokenStore.save(manager.context.getApplicationContext(), token);

		Log.e("SinaWeibo", "onAuthorizeComplete");
	}

	@Override
	public void onCancel() {
		Log.e("SinaWeibo", "onCancel");
	}
}
