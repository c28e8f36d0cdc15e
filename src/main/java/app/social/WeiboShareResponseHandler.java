/*
 * Logs the result of a Weibo share request passed in through WeiboShareManager.handleIntent. Error
 * code 0 logs ok, 1 logs cancel and 2 logs fail; any other code or a null response logs nothing.
 */
package app.social;

import android.util.Log;

import weiboshare.WeiboHandler;
import weiboshare.WeiboShareResponse;

class WeiboShareResponseHandler implements WeiboHandler.ResponseListener {
	final WeiboShareManager	manager;

	WeiboShareResponseHandler(WeiboShareManager manager) {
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
