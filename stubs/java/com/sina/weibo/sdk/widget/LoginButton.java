// Stand-in for the Sina Weibo SDK's login button. The Weibo client and sign-in service are not
// here: a click runs the app's external click listener, then answers the app's auth listener with
// onCancel (not signed in). a(auth, listener) sets them; a(request, result, data) takes activity
// results, of which none come from Weibo here.
package com.sina.weibo.sdk.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import weiboauth.WeiboAuthInfo;
import weiboauth.WeiboAuthListener;

public class LoginButton extends Button implements View.OnClickListener {
    private WeiboAuthInfo authInfo;
    private WeiboAuthListener authListener;
    private View.OnClickListener externalListener;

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
        if (authListener != null) {
            authListener.onCancel();
        }
    }
}
