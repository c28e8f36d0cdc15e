/*
 * Hosts the app's screens as fragments and picks the first one only on a fresh start. It
 * subscribes itself to the default EventBus for its whole lifetime and sets up Weibo sharing,
 * passing each new intent to the share manager. When an event labelled daibo_order arrives, it
 * shows a dialog with a view button. Every activity result is relayed to up to two registered
 * listeners, so fragments started from here can see results of activities they launched.
 */
package com.lorrato.pshare.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.view.CommonDialog;

import app.parking.GuideFragment;
import app.parking.HomeFragment;
import app.parking.LoginFragment;
import app.region.PayloadHolder;
import app.social.WeiboShareManager;
import de.greenrobot.event.EventBus;
import mobi.brisatia.mobile.actionbar.ActionBarActivity;
import mobi.brisatia.mobile.utils.DeviceInfo;

/**
 * 主界面：承载所有页面。首次运行（或新版本）先显示引导页，未登录且未选择游客时显示登录页，
 * 否则显示首页。
 */
public class MainActivity extends ActionBarActivity {

    public interface OnActivityResultListener {
        void forwardActivityResult(int requestCode, int resultCode, Intent data);
    }

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * One slot per interface: a new setter call replaces the previous listener, and passing null
     * stops delivery of that kind.
     */
    private OnActivityResultListener onActivityResultListener;
    private ActivityResultListener activityResultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getCustomActionBar().setCustomHomeAsUpIndicator(R.drawable.left_head, R.drawable.left_head);
        // Registered here and unregistered in onDestroy, so events reach this activity while it
        // exists and the bus keeps no reference to a destroyed instance.
        EventBus.getDefault().register(this);
        WeiboShareManager.getInstance().initWeibo(this);
        // Only on a fresh start; after recreation the fragment restored by the framework is kept
        // instead of being replaced.
        if (savedInstanceState == null) {
            MobileApplication app = MobileApplication.instance;
            // The guide appears whenever the stored newVersion differs from the running version,
            // including when none is stored yet, since equals on null gives false.
            if (!DeviceInfo.getAppVersion(this).equals(app.getString("newVersion"))) {
                replaceFragment(GuideFragment.class, "GuideFragment", null);
            } else if (app.isGuest() && !app.isSkipLogin()) {
                replaceFragment(LoginFragment.class, "LoginAndRegister", null);
            } else {
                replaceFragment(HomeFragment.class, "HomeMainFragment", null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this intent rather than the one that first launched
        // the activity.
        setIntent(intent);
        WeiboShareManager.getInstance().handleIntent(intent);
    }

    /**
     * 代泊订单状态变化（LocalService 轮询结束）：提示查看订单。
     */
    public void onEventMainThread(PayloadHolder holder) {
        // Labels are compared constant-first, so a null label is ignored instead of throwing; any
        // other label shows nothing.
        if ("daibo_order".equals(holder.label)) {
            CommonDialog dialog = CommonDialog.creatDialog(this);
            dialog.setMessage("您的代泊订单状态已更新");
            dialog.setLeftButtonInfo("取消", null);
            dialog.setRightButtonInfo("查看", new OrderFragmentClickListener(this));
            dialog.show();
        }
    }

    public void setOnActivityResultListener(OnActivityResultListener listener) {
        this.onActivityResultListener = listener;
    }

    public void setActivityResultListener(ActivityResultListener listener) {
        this.activityResultListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both listeners get the same result, the OnActivityResultListener first; each is
        // null-checked because neither has to be set.
        if (onActivityResultListener != null) {
            onActivityResultListener.forwardActivityResult(requestCode, resultCode, data);
        }
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
