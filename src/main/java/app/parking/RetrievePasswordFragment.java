/*
 * Lets the user request an SMS code and verify it before a password reset. Views are found in
 * onViewCreated and listeners attached in onActivityCreated. GetCodeClickListener calls
 * sendSmsCode and starts the countdown, and CountDownFinishListener re-enables the code control.
 * NextStepClickListener calls verifySmsCode, and its VerifyCodeCallback moves on to
 * ResetPasswordFragment. The fields are package-visible so these listener classes can read the
 * inputs directly.
 */
package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CountDownTextView;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class RetrievePasswordFragment extends BaseContentFragment {
	private AppConfig appConfig;
	private ImageView ivBack;
	EditText phoneText;
	CountDownTextView getCodeText;
	EditText codeText;
	private Button nextStepButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appConfig=AppConfig.getInstance(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.fragment_retrievepassword, container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		findViews(view);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews(savedInstanceState);
		initData(savedInstanceState);
	}

	/**
	 * Also sets the screen title here, as this runs once the view exists.
	 */
	@Override
	protected void findViews(View v) {
		setTitle(R.string.reset_password_2);
		phoneText = (EditText) v.findViewById(R.id.retrieveActivity_editText_Phone);
		getCodeText = (CountDownTextView) v.findViewById(R.id.get_code);
		codeText = (EditText) v.findViewById(R.id.retrieveActivity_editText_Code);
		nextStepButton = (Button) v.findViewById(R.id.next_step);
	}

	/**
	 * Must run after findViews, because each listener is attached to a view found there;
	 * PhoneTextWatcher watches the phone field.
	 */
	@Override
	protected void initViews(Bundle savedInstanceState) {
		phoneText.addTextChangedListener(new PhoneTextWatcher(this));
		getCodeText.setOnClickListener(new GetCodeClickListener(this));
		getCodeText.setOnCountDownListener(new CountDownFinishListener(this));
		nextStepButton.setOnClickListener(new NextStepClickListener(this));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected FragmentInfo getNavigtionUpToFragment() {
		return null;
	}

	@Override
	public boolean isCleanStack() {
		return false;
	}

	/**
	 * UserAuthCallback shows a failed send as a toast; a successful send does nothing further.
	 */
	public void sendSmsCode(final String phoneNumber) {
		Request.sendSmsCode(getActivity(), TAG, phoneNumber, new UserAuthCallback(this));
	}

	/**
	 * VerifyCodeCallback shows a loading dialog while this request runs.
	 */
	public void verifySmsCode(final String phoneNumber, final String code) {
		Request.verifySmsCode(getActivity(), TAG, phoneNumber, code, new VerifyCodeCallback(this));
	}

}
