/*
 * Second screen of the forgotten-password flow. It reads the verified number from its arguments in
 * onCreate and takes the new password twice. Two calls run in order: submitSetPassword posts the
 * number and password to /resetPassword and passes the pair to SetPasswordTask, and
 * saveNewPassword sends the login whose reply ProfileLoadTask handles. View lookups happen in
 * onViewCreated and listener wiring in onActivityCreated, so fields exist before the listener can
 * use them.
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

import java.util.HashMap;

import app.common.ApiClient;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * Second step of a forgotten password: the number verified by RetrievePasswordFragment comes
 * under "customer_mobile". After the new password is set, the user is logged in with it
 * (ProfileLoadTask), which opens the home screen.
 */
public class ResetPasswordFragment extends BaseContentFragment {
    EditText passwordInput;
    EditText repeatPasswordInput;
    private Button submitButton;
    /**
     * Stays null when the fragment has no arguments or the "customer_mobile" key is absent.
     */
    String mobile;
    String password;
    AppConfig customerManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customerManager = AppConfig.getInstance(getActivity());
        // Guards against a fragment created without a bundle.
        if (getArguments() != null) {
            mobile = getArguments().getString("customer_mobile");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment machinery adds the view to the container.
        return inflater.inflate(R.layout.fragment_reset_login_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the input and button fields used by initViews.
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so findViews has already filled the fields.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        passwordInput = (EditText) view.findViewById(R.id.edit_new_password);
        repeatPasswordInput = (EditText) view.findViewById(R.id.edit_repeat_password);
        submitButton = (Button) view.findViewById(R.id.btn_password_submit);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.reset_password_2);
        // The listener gets the fragment, so it can read both password fields and call
        // submitSetPassword.
        submitButton.setOnClickListener(new PasswordSubmitClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    /**
     * Sets the new login password of the verified number; SetPasswordTask follows.
     */
    final void submitSetPassword(String mobile, String password) {
        // Mobile and password go as string form parameters of a POST.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("password", password);
        ApiRequest request = ApiRequest.create(getActivity(), TAG);
        request.setMethod("POST");
        // The relative path is resolved to a full URL by ApiClient.
        request.setUrl(ApiClient.getInstance(getActivity()).getUrl("/resetPassword"));
        request.addStringParams(params);
        // SetPasswordTask keeps the pair, so the login after a successful reset can use the same
        // values.
        request.execute(new SetPasswordTask(this, mobile, password));
    }

    /**
     * Logs in with the password just set.
     */
    final void saveNewPassword(String mobile, String password) {
        // The login request carries this fragment's TAG, and its reply is handled by a new
        // ProfileLoadTask bound to this fragment.
        Request.loginNew(getActivity(), TAG, mobile, password, new ProfileLoadTask(this));
    }
}
