/*
 * Registration screen: the phone, SMS code and password fields, a count-down code button and a
 * submit button. Views are looked up in onViewCreated and wired to listeners in onActivityCreated,
 * which runs later, so the fields are set before any listener is attached. Each listener is given
 * the fragment itself, so it can reach the package-private fields and the final methods
 * sendVerificationCode and register. SendCodeTask handles the code reply and LoginTask handles the
 * register reply.
 */
package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiRequest;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CountDownTextView;

import java.util.HashMap;

import app.common.ApiClient;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * Registration with phone, SMS code and password. The page title comes from the "title" argument.
 * A successful registration logs in with the same phone and password (LoginTask), which saves the
 * customer and opens the home screen.
 */
public class RegisterFragment extends BaseContentFragment {
    EditText phoneInput;
    EditText passwordInput;
    EditText smsInput;
    /**
     * The one code button, under the names its listeners use.
     */
    CountDownTextView sendCodeButton;
    CountDownTextView getCodeButton;
    private Button registerButton;
    /**
     * Set in onCreate to the single shared AppConfig, since AppConfig.getInstance ignores the
     * activity passed in.
     */
    AppConfig customerManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customerManager = AppConfig.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the view fields here, before onActivityCreated reads them in initViews.
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run after findViews, which it does because onViewCreated comes before
        // onActivityCreated in the fragment lifecycle.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        phoneInput = (EditText) view.findViewById(R.id.edit_register_phone);
        passwordInput = (EditText) view.findViewById(R.id.edit_register_password);
        smsInput = (EditText) view.findViewById(R.id.edit_register_sms);
        sendCodeButton = (CountDownTextView) view.findViewById(R.id.text_register_get_code);
        // Both fields now point to the same view, so code using either name acts on one button.
        getCodeButton = sendCodeButton;
        registerButton = (Button) view.findViewById(R.id.btn_register);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A "title" key wins even when its value is null; only a missing bundle or key falls back
        // to the registered string resource.
        if (getArguments() != null && getArguments().containsKey("title")) {
            setTitle(getArguments().getString("title"));
        } else {
            setTitle(R.string.registered);
        }
        sendCodeButton.setOnClickListener(new GetVerificationCodeClickListener(this));
        // The click listener and the count-down listener are attached to the same view.
        sendCodeButton.setOnCountDownListener(new RegisterCodeCountDownListener(this));
        registerButton.setOnClickListener(new RegisterClickListener3(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    final void sendVerificationCode(String mobile) {
        // The request is tagged with this fragment's TAG, and its reply goes to a new SendCodeTask
        // bound to this fragment.
        Request.sendSmsCode(getActivity(), TAG, mobile, new SendCodeTask(this));
    }

    /**
     * Registers the phone with its SMS code and password; LoginTask then logs in with them.
     */
    final void register(String mobile, String password, String code) {
        // These three keys are sent as string form parameters of the POST.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", code);
        ApiRequest request = ApiRequest.create(getActivity(), TAG);
        request.setMethod("POST");
        // ApiClient turns the relative path into the full server URL.
        request.setUrl(ApiClient.getInstance(getActivity()).getUrl("/register"));
        request.addStringParams(params);
        // LoginTask is given the same mobile and password so that it can log in with them once the
        // server accepts the registration.
        request.execute(new LoginTask(this, mobile, password));
    }
}
