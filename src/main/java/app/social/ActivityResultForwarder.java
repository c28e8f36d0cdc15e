/*
 * Registered on MainActivity by WeiboShareManager.shareWebpage so that activity results reach the
 * WeiboSsoHandler created for that share. Every result is passed on without filtering by request
 * or result code.
 */
package app.social;

import android.content.Intent;

import com.lorrato.pshare.activity.MainActivity;

import weibosso.WeiboSsoHandler;

class ActivityResultForwarder implements MainActivity.ActivityResultListener {
	final WeiboShareManager	manager;
	final WeiboSsoHandler authorizer;


    ActivityResultForwarder(WeiboShareManager manager, WeiboSsoHandler authorizer) {

        this.manager = manager;
        this.authorizer = authorizer;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        authorizer.onActivityResult(requestCode, resultCode, data);
    }

}
