/*
 * Shows a form where a user whose WechatUserInfo arrives in the fragment arguments under "info"
 * enters a phone number, password and SMS code to link them. Android calls onCreate, onCreateView,
 * onViewCreated and then onActivityCreated, so findViews fills the widget fields before initViews
 * reads them. Click handling lives in separate listener classes that get this fragment and read
 * its package-private fields, and SendCodeClickListener calls requestSmsCode. registerByOther
 * sends the phone, password and code together with the openid and platform type of wechatUser.
 */
package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CountDownTextView;
import com.lorrato.pshare.view.button.CustomButton;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import mobi.brisatia.mobile.sdk.utils.WechatUserInfo;

public class BindPhoneFragment extends BaseContentFragment {
    private TextView nickNameTitle;
    /**
     * Package-private, like passwordEdit, codeButton and codeEdit, so the listener classes in this
     * package can read the input and drive the countdown.
     */
    EditText phoneEdit;
    EditText passwordEdit;
    CountDownTextView codeButton;
    EditText codeEdit;
    private CustomButton bindButton;
    AppConfig sessionManager;

    // 微信登录用户信息
    WechatUserInfo wechatUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = AppConfig.getInstance(getActivity());
        // With no arguments or no "info" key, wechatUser stays null and initViews leaves the
        // nickname title as laid out.
        if (getArguments() != null) {
            if (getArguments().containsKey("info")) {
                wechatUser = getArguments().getParcelable("info");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_phone, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews runs here, after onViewCreated has already called findViews, so the widget
        // fields are set by the time the listeners are attached.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    protected void findViews(View v) {
        nickNameTitle = (TextView) v.findViewById(R.id.text_nick_name_title);
        phoneEdit = (EditText) v.findViewById(R.id.registerActivity_editText_Phone);
        passwordEdit = (EditText) v.findViewById(R.id.registerActivity_editText_Password);
        codeButton = (CountDownTextView) v.findViewById(R.id.get_code);
        codeEdit = (EditText) v.findViewById(R.id.registerActivity_editText_Code);
        bindButton = (CustomButton) v.findViewById(R.id.btn_bind);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.bing_phone);
        if (wechatUser != null) {
            // The nickname fills the format placeholder of the string resource.
            String title = String.format(getString(R.string._please_complete_you_p_share_info), wechatUser.getNickname());
            nickNameTitle.setText(title);
        }

        codeButton.setOnClickListener(new SendCodeClickListener(this));
        codeButton.setOnCountDownListener(new GetCodeFinishListener(this));
        // 绑定手机和微信（点击事件）
        bindButton.setOnClickListener(new LoginClickListener(this));
    }

    public void requestSmsCode(String mobile) {
        Request.sendSmsCode(getActivity(), TAG, mobile, new LoginCallback(this));
    }

    final void registerByOther(String mobile, String password, String code) {
        // The reply goes to CustomerInfoCallback, which is also given the mobile number.
        Request.registByOther(getContext(), TAG, wechatUser.getOpenid(), wechatUser.getPlatformType(), mobile, password, code, new CustomerInfoCallback(this, mobile));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

}
