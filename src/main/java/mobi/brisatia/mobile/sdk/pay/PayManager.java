/*
 * Routes pay, login and share requests to per-channel helper classes by an integer type. toPay and
 * login post their work to a Handler on the main looper, so the channel call and the listener
 * callbacks run later on the main thread, even when the caller is already on it. shareHtml instead
 * runs on the calling thread and only logs its result. One shared instance comes from getInstance.
 */
package mobi.brisatia.mobile.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alipay.AlipayChannel;
import com.tencent.mm.WechatChannel;
import com.unionpay.UnionPayChannel;

import mobi.brisatia.mobile.sdk.utils.WechatUserInfo;

import org.json.JSONObject;

/**
 * Payment (0 Alipay, 1 WeChat, 2 UnionPay), WeChat login (type 1) and WeChat share through the
 * channels' SDKs. The listeners are called on the main thread after the call returns.
 */
public class PayManager {

    private static final String TAG = "PayManager";

    private static final int TYPE_ALIPAY = 0;
    private static final int TYPE_WECHAT = 1;
    private static final int TYPE_UNIONPAY = 2;

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still get one
     * instance; the context argument is not stored.
     */
    private static PayManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized PayManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PayManager();
        }
        return sInstance;
    }

    /**
     * Pays the order through the channel of payType.
     *
     * @param extras unused: no channel here takes more than the order
     */
    public void toPay(final Activity activity, final int payType, final PlaceOrderCallback order,
                      final OnPayResultListener listener, Bundle extras) {
        // getOrderId runs once, on the calling thread, before posting. The same id goes to the
        // channel and to every callback.
        final String orderId = order.getOrderId();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean paid;
                switch (payType) {
                    case TYPE_ALIPAY:
                        paid = AlipayChannel.pay(activity, orderId, order.subject, order.body, order.price,
                                order.notifyUrl);
                        break;
                    case TYPE_WECHAT:
                        paid = WechatChannel.pay(activity, orderId, order.body, order.price, order.notifyUrl);
                        break;
                    case TYPE_UNIONPAY:
                        paid = UnionPayChannel.pay(activity, orderId, order.subject, order.price);
                        break;
                    default:
                        listener.onFailuire(orderId, "不支持的支付方式");
                        return;
                }
                // A true result from the channel is reported as success and false as cancellation.
                // onFailuire is used only for an unknown payType, such as 3.
                if (paid) {
                    listener.onSuccess(orderId, "支付成功");
                } else {
                    listener.onCancel(orderId, "支付未完成");
                }
            }
        });
    }

    /** Signs in through the platform of type (1: WeChat). */
    public void login(final Activity activity, final int type, final OnLoginListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Any type other than 1 fails at once, with the type passed back as code.
                if (type != TYPE_WECHAT) {
                    listener.onFailuire(type, "不支持的登录方式");
                    return;
                }
                JSONObject profile = WechatChannel.signIn(activity);
                // A null profile from the channel is treated as the user cancelling.
                if (profile == null) {
                    listener.onCancel(type, "登录已取消");
                } else {
                    WechatUserInfo userInfo = new WechatUserInfo();
                    // optString gives an empty string for a missing key, so absent profile fields
                    // become "" rather than null. platformType is not set here.
                    userInfo.setOpenid(profile.optString("openid"));
                    userInfo.setNickname(profile.optString("nickname"));
                    userInfo.setSex(profile.optString("sex"));
                    userInfo.setHeadimgurl(profile.optString("headimgurl"));
                    userInfo.setProvince(profile.optString("province"));
                    userInfo.setCity(profile.optString("city"));
                    listener.onSuccess(type, "登录成功", userInfo);
                }
            }
        });
    }

    /**
     * Shares a web page through the platform of type (1: WeChat) to scene 0 (a chat) or 1 (the
     * moments).
     */
    public void shareHtml(Activity activity, int type, String title, String description, Bitmap thumb,
                          String url, int scene) {
        // && short-circuits, so a type other than 1 skips the channel call and logs shared=false.
        boolean shared = type == TYPE_WECHAT
                && WechatChannel.shareWebpage(activity, title, description, thumb, url, scene);
        Log.d(TAG, "shareHtml " + url + " shared=" + shared);
    }
}
