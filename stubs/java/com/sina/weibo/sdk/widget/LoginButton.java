// Stand-in for the Sina Weibo SDK's login button. The Weibo client and sign-in service are not
// here: a click runs the app's external click listener, then answers the app's auth listener with
// onCancel (not signed in), unless a test's own setSignedInUid call names the Weibo user signed
// in: then with that user's uid and tokens ("token-" / "refresh-" + uid, which the token API
// stand-in takes back). a(auth, listener) sets them; a(request, result, data) takes activity
// results, of which none come from Weibo here.
package com.sina.weibo.sdk.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import weiboauth.WeiboAuthInfo;
import weiboauth.WeiboAuthListener;

public class LoginButton extends Button implements View.OnClickListener {
    private static String sSignedInUid;

    private WeiboAuthInfo authInfo;
    private WeiboAuthListener authListener;
    private View.OnClickListener externalListener;

    /** For tests: the Weibo user (a numeric uid) the following clicks sign in (null: not signed in). */
    public static void setSignedInUid(String uid) {
        sSignedInUid = uid;
    }

    public LoginButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    public void a(WeiboAuthInfo authInfo, WeiboAuthListener listener) {
        this.authInfo = authInfo;
        this.authListener = listener;
    }

    public void setExternalOnClickListener(View.OnClickListener listener) {
        externalListener = listener;
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClick(View v) {
        if (externalListener != null) {
            externalListener.onClick(v);
        }
        if (authListener == null) {
            return;
        }
        if (sSignedInUid == null) {
            authListener.onCancel();
        } else {
            Bundle values = new Bundle();
            values.putString("uid", sSignedInUid);
            values.putString("access_token", "token-" + sSignedInUid);
            values.putString("refresh_token", "refresh-" + sSignedInUid);
            values.putString("expires_in", "3600");
            authListener.onComplete(values);
        }
    }
}
