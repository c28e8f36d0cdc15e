/*
 * Implements a wallet settings screen with one row that opens ResetPayPasswordFragment. The row is
 * labelled set or reset according to the pay_password flag of the CustomerInfo read from the
 * session. updatePasswordHint may rewrite that flag, and onClick passes the resulting value as the
 * "state" argument. Views are bound in onViewCreated, and the listener and label are applied in
 * onActivityCreated, which depends on that order.
 */
package app.parking;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class WalletPasswordSetFragment extends BaseContentFragment implements View.OnClickListener {
    private RelativeLayout initPasswordLayout;
    private TextView nameText;
    /**
     * Null when the session has no customerInfo. In that case the label keeps its layout text and
     * taps on the row are ignored.
     */
    private CustomerInfo customerInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (app.getSession() != null && app.getSession().containsKey("customerInfo")) {
            customerInfo = (com.lorrato.pshare.model.CustomerInfo) app.getSession().getSerializable("customerInfo");
            Log.e(TAG, "00000 =" + customerInfo.getPay_password());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_wallet_password_set_center, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        // The title is set here, during view binding, rather than in initViews.
        setTitle(R.string.wallet_set);
        initPasswordLayout = (RelativeLayout) v.findViewById(R.id.relative_init_password);
        nameText = (TextView) v.findViewById(R.id.text_name);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Relies on findViews having bound initPasswordLayout in onViewCreated.
        initPasswordLayout.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        updatePasswordHint();
    }

    /**
     * A pay_password of "1" shows the reset label, while empty or any other value shows the set
     * label. An empty value is taken as "0" (none set), the "state" that opens the set mode.
     */
    private void updatePasswordHint() {
        if (customerInfo != null) {
            Log.e(TAG, "customerInfo.pay_password =" + customerInfo.getPay_password());
            if (TextUtils.isEmpty(customerInfo.getPay_password())) {
                Log.e(TAG, "========11111111" + customerInfo.getPay_password());
                // Rewrites the held object, so onClick later passes "0" instead of an empty value.
                customerInfo.setPay_password("0");

                nameText.setText(getString(R.string.set_pay_password));
            } else if (customerInfo.getPay_password().equals("1")) {
                nameText.setText(getString(R.string.reset_pay_password));
                Log.e(TAG, "========2222222222" + customerInfo.getPay_password());
            } else {
                nameText.setText(getString(R.string.set_pay_password));
                Log.e(TAG, "========33333333333" + customerInfo.getPay_password());
            }
        }
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The value passed as "state" is whatever updatePasswordHint left, for example "0" for a
        // flag that was empty and "1" when the reset label is shown.
        if (v == initPasswordLayout && customerInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("state",customerInfo.getPay_password());
            replaceFragment(ResetPayPasswordFragment.class,bundle);
        }
    }
}
