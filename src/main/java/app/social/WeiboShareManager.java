/*
 * Shares a web page to Weibo. shareWebpage creates the share API and prepares SSO authorization,
 * whose activity results ActivityResultForwarder passes on, then builds a web-page media object.
 * It sends the object directly when the Weibo app is installed, or otherwise with authorization
 * using the token kept in WeiboTokenStore, which WeiboTokenAuthListener saves again on success.
 * initWeibo and handleIntent pass incoming intents to the API so that responses are logged. The
 * context given must be a MainActivity, since it is cast to one.
 */
package app.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.lorrato.pshare.activity.MainActivity;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.i_2;

import util.IdUtil;

import weiboauth.WeiboAccessToken;
import weiboauth.WeiboAuthInfo;

import weiboshare.WeiboShareApi;
import weiboshare.WeiboShareRequest;
import weiboshare.WeiboShareSdk;

import weibosso.WeiboSsoHandler;

public class WeiboShareManager {
	public  static  WeiboShareManager instance;
	private WeiboShareApi shareApi;
	public Context context;
	private String appKey, redirectUrl, scope;
	private WeiboAuthInfo authInfo;

	/**
	 * Lazily creates one shared instance on the first call.
	 */
	public static WeiboShareManager getInstance() {
		if (instance == null) {
			instance = new WeiboShareManager();
		}
		return instance;
	}

	/**
	 * 配置微博，不关心是否存在微博客户端的，
	 * @param context
	 */
	public void initWeibo(Context context) {
		shareApi = WeiboShareSdk.create(context, "YOUR_WEIBO_APP_KEY");
		shareApi.registerApp();
		// Handles any share response carried by the launching intent; context must be a
		// MainActivity.
		shareApi.handleResponse(((MainActivity) context).getIntent(), new WeiboShareResponseLogger(this));
	}

	public void shareWebpage(Context context, String title, String desc, Bitmap imageId, String webpageUrl) {
		this.context = context;
		// The API is created again for each share, replacing the one made by initWeibo.
		shareApi = WeiboShareSdk.create(context, "YOUR_WEIBO_APP_KEY");
		shareApi.registerApp();
		//未安装微博客户端时，需先授权再分享
		WeiboAuthInfo auth = new WeiboAuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://www.sina.com", "all");
		WeiboSsoHandler weiboAuthorizer = new WeiboSsoHandler((MainActivity) this.context, auth);
		weiboAuthorizer.setAuthListener(new WeiboSsoAuthListener(this));
		((MainActivity) this.context).setActivityResultListener(new ActivityResultForwarder(this, weiboAuthorizer));
		i_2 mediaObject = new i_2();
		mediaObject.c = buildWebpage(title, desc, imageId, webpageUrl);
		WeiboShareRequest message = new WeiboShareRequest();
		// The current time in milliseconds serves as the request's transaction id.
		message.transaction = String.valueOf(System.currentTimeMillis());
		message.mediaObject = mediaObject;
		if (shareApi.isWeiboAppInstalled())
			shareApi.sendRequest((MainActivity) this.context, message);
		else {
			// load returns a token with empty strings when nothing was saved, so oldtoken is "" on
			// first use as well as when token is null.
			WeiboAccessToken token = WeiboTokenStore.load(context.getApplicationContext());
			String oldtoken = "";
			if (token != null)
				oldtoken = token.getAccessToken();
			shareApi.sendRequestWithAuth((Activity) this.context, message, auth, oldtoken, new WeiboTokenAuthListener(this));
		}

	}

	/**
	 * 创建多媒体（网页）消息对象。
	 * 
	 * @return 多媒体（网页）消息对象。
	 */
	private WebpageObject buildWebpage(String title, String desc, Bitmap imageId, String webpageUrl) {
		// Assigns a new IdUtil.generateId() value, the title, the description, the URL and a fixed
		// default text to the object's fields; the bitmap is passed to a() only when non-null.
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.j = IdUtil.generateId();

		mediaObject.k = title;
		mediaObject.l = desc;
		if (imageId != null)
			mediaObject.a(imageId);
		mediaObject.h = webpageUrl;
		mediaObject.o = "Webpage 默认文案";
		return mediaObject;
	}

	public void configure(Context context, String... params) {
		this.context = context;
		// params must hold at least three values, in the order app key, redirect URL, scope; fewer
		// throws ArrayIndexOutOfBoundsException.
		this.appKey = params[0];
		this.redirectUrl = params[1];
		this.scope = params[2];
		Log.e("WeiboConfig", "appkey =" + this.appKey + "redirectUrl =" + this.redirectUrl);
		this.authInfo = new WeiboAuthInfo(context, this.appKey, this.redirectUrl, null);
	}

	public WeiboAuthInfo getAuthInfo() {
		return authInfo;
	}

	public void handleIntent(Intent intent) {
		Log.e("SinaWeibo", "onNewIntent");
		// shareApi exists only after initWeibo or shareWebpage has run; before that the intent is
		// ignored.
		if (shareApi != null) {
			Log.e("SinaWeibo", "mWeiboShareAPI != null");
			shareApi.handleResponse(intent, new WeiboShareResponseHandler(this));
		}
	}

}
