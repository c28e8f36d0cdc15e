/*
 * Login screen for phone number and password that also offers WeChat, QQ and Weibo sign-in.
 * Android calls onCreate, onCreateView, onViewCreated and onActivityCreated in that order.
 * onViewCreated looks up the widgets, and onActivityCreated then attaches the listeners and
 * pre-fills the phone field, so findViews must run before initViews and initData. Phone login runs
 * through validateAndLogin to Request.loginNew. A WeChat result comes back through
 * WechatLoginListener into loginByThirdParty, and a valid Weibo token from the SDK login button is
 * handed to loginWithWeiboToken.
 */
package app.parking;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.social.TencentLoginManager;
import app.social.WeiboShareManager;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.button.CustomButton;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.widget.LoginButton;

import weiboauth.WeiboAccessToken;
import weiboauth.WeiboAuthListener;
import weiboapi.WeiboUserApi;

import java.text.SimpleDateFormat;
import java.util.Date;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import mobi.brisatia.mobile.sdk.pay.PayManager;
import mobi.brisatia.mobile.sdk.utils.WechatUserInfo;
import mobi.brisatia.mobile.service.session.SessionService;

public class LoginFragment2 extends BaseContentFragment {

    private EditText phoneInput;

    private EditText passwordInput;

    private Button loginButton;

    private LinearLayout registerLayout;

    private TextView forgotPasswordView;

    /**
     * Package-visible so that WechatLoginListener can enable it again after a failed, cancelled or
     * uninstalled WeChat login.
     */
    CustomButton wechatLoginButton;

    LoginButton sinaLoginButton;

    private CustomButton qqLoginButton;

    private CustomButton weiboLoginButton;

    AppConfig appConfig;
    private SessionService session;
    private SharedPreferences preferences;

    SharedPreferences.Editor preferencesEditor;

    Button actionButton;

    /**
     * Receives the outcome of the Weibo SDK authorization started from sinaLoginButton. Only a
     * parsed token that passes isSessionValid leads on to login.
     */
    private WeiboLoginListener loginListener = new WeiboLoginListener();
    private class WeiboLoginListener implements WeiboAuthListener {

        /**
         * 此方法传回accessToken与用户信息。
         */
        @Override
        public void onComplete(Bundle values) {

             /* 解析accessToken与用户信息*/
             WeiboAccessToken  accessToken = WeiboAccessToken.parseAccessToken(values);
            // A null token, or one that fails isSessionValid, ends here without any message to the
            // user.
            if (accessToken != null && accessToken.isSessionValid()) {
                String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new
                        Date(accessToken.getExpiresTime()));
               loginWithWeiboToken(accessToken);

                Log.e(TAG, "accessToken received");
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // The SDK exception message is shown to the user unchanged.
            showToast(e.getMessage());
        }

        @Override
        public void onCancel() {
            // A cancelled authorization shows a fixed message and leaves the screen as it was.
            showToast("取消登录");
        }
    }

    com.sina.weibo.sdk.net.RequestListener weiboRequestListener = new WeiboUserInfoListener(this);

    /**
     * Attached to sinaLoginButton in initViews as its external click listener.
     */
    private View.OnClickListener externalClickListener = new ButtonCaptureListener(this);

    public LoginFragment2() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same drawable is given for both states of the up indicator.
        getCustomActionBar().setCustomHomeAsUpIndicator(R.drawable.left_head, R.drawable.left_head);
        appConfig = AppConfig.getInstance(getActivity());
        session = getSession();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // The view is inflated without attaching it, because the fragment framework attaches the
        // returned view itself.
        final View view = inflater.inflate(R.layout.fragment_login, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The widget lookups happen here so that initViews, called later from onActivityCreated,
        // finds every field set.
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews runs before initData: the listeners are attached first and then the saved
        // phone number is filled in. Both rely on findViews having already run.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        phoneInput = (EditText) view.findViewById(R.id.loginActivity_editText_Phone);
        passwordInput = (EditText) view.findViewById(R.id.loginActivity_editText_Password);
        loginButton = (Button) view.findViewById(R.id.login);
        registerLayout = (LinearLayout) view.findViewById(R.id.ll_LoginActivity_back_registerActivity);
        forgotPasswordView = (TextView) view.findViewById(R.id.loginActivity_forget_password);
        wechatLoginButton=(CustomButton)view.findViewById(R.id.btn_wechat_login);
        sinaLoginButton=(LoginButton) view.findViewById(R.id.btn_sina_weibo);
        weiboLoginButton = (CustomButton) view.findViewById(R.id.btn_weibo_login);
        qqLoginButton = (CustomButton)view.findViewById(R.id.btn_qq);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.login);
        // Each click target gets its own small listener object that holds this fragment and calls
        // back into it.
        loginButton.setOnClickListener(new LoginButtonListener(this));
        forgotPasswordView.setOnClickListener(new RetrievePasswordClickListener(this));
        registerLayout.setOnClickListener(new RegisterClickListener2(this));
        ((MainActivity)getActivity()).setOnActivityResultListener(new ActivityResultForwarder(this));
        // The share manager must be configured before sinaLoginButton is given its auth info
        // below, so this call has to stay above that setup.
        WeiboShareManager.getInstance().configure(getActivity(),
                "YOUR_WEIBO_APP_KEY", "http://www.sina.com", "all");


        wechatLoginButton.setOnClickListener(new ClickListener(this));

        sinaLoginButton.a(WeiboShareManager.getInstance().getAuthInfo(), loginListener);
        // Clicks on the Weibo SDK button are also passed to externalClickListener.
        sinaLoginButton.setExternalOnClickListener(externalClickListener);

        qqLoginButton.setOnClickListener(new ClickListener2(this));
        weiboLoginButton.setOnClickListener(new ProxyClickListener(this));
    }
    /**
     * 登陆授权
     */

    final void loginWithQq(){
        // Starts QQ login through TencentLoginManager, and the result is delivered to a
        // WechatLoginListener2 built with this fragment.
        TencentLoginManager.getInstance(getActivity(),"YOUR_QQ_APP_ID").login(getActivity(), new WechatLoginListener2(this));
    }

    /**
     * Hands a third-party user straight to loginByThirdParty without any further checks.
     */
    void handleWechatUser(WechatUserInfo wechatUserInfo) {
        loginByThirdParty(wechatUserInfo);
    }

    /**
     * Sends the user's open id and platform type, with the device type "android", to
     * Request.loginByOther. WechatBindCallback receives both this fragment and the user info, so
     * the response handler can work with the same record.
     */
    final void loginByThirdParty(WechatUserInfo wechatUserInfo){
        Request.loginByOther(getActivity(), TAG, wechatUserInfo.getOpenid(),wechatUserInfo.getPlatformType(), "android",new WechatBindCallback(this,wechatUserInfo));
    }

    final void loginWithWechat(){
        // Disabled to block repeated taps while the WeChat login runs. WechatLoginListener enables
        // it again on failure, on cancel and on the uninstalled callback, but not on success.
        wechatLoginButton.setEnabled(false);
        PayManager.getInstance(getActivity()).login(getActivity(),1,new WechatLoginListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the activity-level private preferences; if they hold a "user" entry, that value
        // pre-fills the phone field.
        preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        if (preferences.contains("user")) {
            phoneInput.setText(preferences.getString("user", null));
        }

    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        // Returning null sets no explicit up-navigation target for this screen.
        return null;
    }


    /**
     * Checks run in this order: phone blank after trimming, phone not 11 characters after
     * trimming, password blank after trimming, and password shorter than 6 characters untrimmed.
     * The first failed check shows its toast and stops. For example, "  12345" passes the length
     * check at 7 characters, although it is 5 characters once trimmed. The method returns false on
     * every path.
     */
    boolean validateAndLogin() {
        if (phoneInput.getText().toString().trim().equals("")) {
            showToast(R.string.phone_number);
        } else if ((phoneInput.getText().toString().trim().length() != 11)) {
            showToast(R.string.phone_number_correct);
        } else if (passwordInput.getText().toString().trim().equals("")) {
            showToast(R.string.password_can_not);
        } else if (passwordInput.getText().toString().length() < 6) {
            showToast(R.string.password);
        } else {
           // The phone number is sent trimmed, but the password is sent exactly as typed.
           loginWithPhone(phoneInput.getText().toString().trim(), passwordInput.getText().toString());
        }
        return false;
    }

    /**
     * Posts the credentials with Request.loginNew, and LoginCallback2, built with this fragment,
     * handles the response.
     */
    public void loginWithPhone(final String phoneNum, final String password) {
        //登录
        Request.loginNew(getActivity(), TAG, phoneNum, password, new LoginCallback2(this));
    }

    //隐藏软键盘
    @Override
    public boolean onSupportNavigateUp() {
        // The keyboard is hidden before the base class performs the up navigation.
        hideKeyboard();
        return super.onSupportNavigateUp();
    }

    void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void loginWithWeiboToken(WeiboAccessToken accessToken) {
        // Only the refresh token from the Weibo access token is passed to refreshToken, and
        // WeiboTokenRefreshListener receives the result.
        WeiboUserApi.getInstance(getActivity()).refreshToken("YOUR_WEIBO_APP_KEY", accessToken.getRefreshToken(), new WeiboTokenRefreshListener(this));
    }


}
