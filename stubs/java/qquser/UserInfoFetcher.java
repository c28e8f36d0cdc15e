// Stand-in for the Tencent open SDK's user info request (renamed copy): there is no QQ server
// here. A token without an open id (no QQ sign-in) answers the app's listener with onCancel (not
// signed in); a signed-in token answers a plain profile of the QQ user.
package qquser;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoFetcher {
    private final QQToken token;

    public UserInfoFetcher(Context context, QQToken token) {
        this.token = token;
    }

    public void fetch(IUiListener listener) {
        if (TextUtils.isEmpty(token.openId)) {
            listener.onCancel();
            return;
        }
        try {
            listener.onComplete(new JSONObject().put("nickname", "QQ用户").put("gender", "男"));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
    }
}
