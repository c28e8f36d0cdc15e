/*
 * Runs the user centre screen. customerInfo is read from the session in onCreate, the row ids in
 * ROWS all share this fragment as their click listener, and onClick routes each row. The settings
 * row always opens. Every other row requires a login and session customer info. The wallet and
 * pay-password rows additionally need a mobile number, or they open the non-cancelable binding
 * dialog, whose listener later calls quickPay.
 */
package app.parking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.BindingPhoneDialog;
import com.lorrato.pshare.view.CommonDialog;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * The user centre, opened by the home screen's up button. Each row opens one screen; guests are
 * asked to log in first (WalletDialogListener), except for the settings. The wallet and the pay
 * password need a bound mobile number: without one the binding dialog comes first, and
 * PayPasswordTask opens the screen once the number is bound.
 */
public class QuickPayFragment extends BaseContentFragment implements View.OnClickListener {
    /**
     * Null when the session holds no "customerInfo"; onClick then treats the user as a guest.
     */
    CustomerInfo quickPayInfo;
    AppConfig store;
    /**
     * Holds the binding dialog most recently shown.
     */
    BindingPhoneDialog passwordDialog;
    private TextView nameText;
    private TextView mobileText;
    /**
     * Adding a row needs its id both here and in a branch of onClick; each id must exist in the
     * layout, or findViews fails.
     */
    private static final int[] ROWS = {R.id.rl_center_parking_record, R.id.rl_center_wallet_center,
            R.id.rl_center_wallet, R.id.rl_center_pay_password, R.id.rl_center_collection,
            R.id.rl_center_break_rule, R.id.rl_center_qr_code, R.id.rl_center_set_up};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store = AppConfig.getInstance(getActivity());
        if (getSession().containsKey("customerInfo")) {
            quickPayInfo = (CustomerInfo) getSession().getSerializable("customerInfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_center, container, false);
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

    @Override
    protected void findViews(View view) {
        nameText = (TextView) view.findViewById(R.id.text_center_name);
        mobileText = (TextView) view.findViewById(R.id.text_center_mobile);
        for (int id : ROWS) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("个人中心");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Guests, or users without session info, keep the layout's default texts.
        if (quickPayInfo != null && !MobileApplication.instance.needLogin()) {
            nameText.setText(quickPayInfo.getCustomer_nickname());
            mobileText.setText(quickPayInfo.getCustomer_mobile());
        }
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Settings are checked before the login test, so guests can open them.
        if (id == R.id.rl_center_set_up) {
            replaceFragment(SetUpFragment.class);
            return;
        }
        // Either no login or no session info leads to the login prompt. Confirm goes to
        // WalletDialogListener, and cancel has no listener.
        if (MobileApplication.instance.needLogin() || quickPayInfo == null) {
            CommonDialog dialog = CommonDialog.creatDialog(getActivity());
            dialog.setMessage(R.string.use_function_need_login_go_to_login_);
            dialog.setLeftButtonInfo(getString(R.string.confirm), new WalletDialogListener(this));
            dialog.setRightButtonInfo(getString(R.string.cancel), null);
            dialog.show();
        } else if (id == R.id.rl_center_parking_record) {
            replaceFragment(ParkingRecordFragment.class);
        } else if (id == R.id.rl_center_wallet_center) {
            replaceFragment(WalletCenterFragment.class);
        } else if (id == R.id.rl_center_wallet) {
            // A null or empty mobile counts as unbound. The wallet row uses
            // QuickPayTypeTwoListener, and the pay-password row uses QuickPayTypeOneListener.
            if (TextUtils.isEmpty(quickPayInfo.getCustomer_mobile())) {
                showBindingDialog(new QuickPayTypeTwoListener(this));
            } else {
                replaceFragment(WalletFragment.class);
            }
        } else if (id == R.id.rl_center_pay_password) {
            if (TextUtils.isEmpty(quickPayInfo.getCustomer_mobile())) {
                showBindingDialog(new QuickPayTypeOneListener(this));
            } else {
                replaceFragment(WalletPasswordSetFragment.class);
            }
        } else if (id == R.id.rl_center_collection) {
            replaceFragment(MyCollectionFragment.class);
        } else if (id == R.id.rl_center_break_rule) {
            replaceFragment(BreakRuleQueryFragment.class);
        } else if (id == R.id.rl_center_qr_code) {
            replaceFragment(QrCodeFragment.class);
        }
    }

    private void showBindingDialog(BindingPhoneDialog.Payment payment) {
        passwordDialog = BindingPhoneDialog.create(getActivity());
        passwordDialog.showDialog(quickPayInfo.getCustomer_nickname());
        // Back and outside taps cannot close the dialog.
        passwordDialog.setCancelable(false);
        passwordDialog.setCanceledOnTouchOutside(false);
        // The listener is attached after the dialog is shown, and receives the dialog's result.
        passwordDialog.setPayment(payment);
    }

    /**
     * Binds the phone to the account registered through the quick id and type; nextStep "1" then
     * opens the pay password settings, any other value the wallet (PayPasswordTask).
     */
    final void quickPay(String quickId, String quickType, String phone, String password, String code, String nextStep) {
        // TAG goes with the request. PayPasswordTask keeps this fragment and nextStep to choose
        // the screen after a successful binding.
        Request.registByOther(getContext(), TAG, quickId, quickType, phone, password, code, new PayPasswordTask(this, nextStep));
    }
}
