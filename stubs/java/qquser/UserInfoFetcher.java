// Stand-in for the Tencent open SDK's user info request (renamed copy): there is no QQ server
// here, so the request answers the app's listener with onCancel (not signed in).
package qquser;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UserInfoFetcher {
    public UserInfoFetcher(Context context, QQToken token) {
    }

    public void fetch(IUiListener listener) {
        listener.onCancel();
    }
}
