/*
 * Logs the result of a share response found in the launching intent when
 * WeiboShareManager.initWeibo runs. Codes 0, 1 and 2 log ok, cancel and fail; other codes and null
 * responses are ignored.
 */
package app.social;

import android.util.Log;

import weiboshare.WeiboHandler;
import weiboshare.WeiboShareResponse;

class WeiboShareResponseLogger implements WeiboHandler.ResponseListener {
	final WeiboShareManager	manager;

	WeiboShareResponseLogger(WeiboShareManager manager) {
		this.manager = manager;
	}

	@Override
	public void onResponse(WeiboShareResponse baseResponse) {
		if (baseResponse != null) {
			switch (baseResponse.errCode) {
				case 0:
					Log.e("SinaWeibo", "handleWeiboResponse ok");
				break;
				case 1:
					Log.e("SinaWeibo", "handleWeiboResponse cancel");

				break;
				case 2:
					Log.e("SinaWeibo", "handleWeiboResponse fail");
				break;
			}
		}
	}
}
