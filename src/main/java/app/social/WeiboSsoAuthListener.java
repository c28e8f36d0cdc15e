/*
 * Attached to the WeiboSsoHandler in WeiboShareManager.shareWebpage, and only logs whether SSO
 * authorization completed, failed or was cancelled. Unlike WeiboTokenAuthListener, it neither
 * reads nor stores the returned values.
 */
package app.social;

import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.exception.WeiboException;

import weiboauth.WeiboAuthListener;

class WeiboSsoAuthListener implements WeiboAuthListener {
	final WeiboShareManager	manager;

	WeiboSsoAuthListener(WeiboShareManager manager) {
		this.manager = manager;
	}

	@Override
	public void onComplete(Bundle values) {
		Log.e("SinaWeibo", "authorizeClientSso onComplete");
	}

	@Override
	public void onWeiboException(WeiboException e) {
		Log.e("SinaWeibo", "authorizeClientSso onWeiboException");
	}

	@Override
	public void onCancel() {
		Log.e("SinaWeibo", "authorizeClientSso onCancel");
	}

}
