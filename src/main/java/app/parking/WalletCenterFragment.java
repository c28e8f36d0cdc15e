/*
 * Implements a wallet center screen with one button that replaces the current fragment with
 * CredentialsFragment. initViews and initData are empty, so all setup happens in findViews, which
 * onViewCreated calls after the layout is inflated.
 */
package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorrato.pshare.R;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class WalletCenterFragment extends BaseContentFragment implements View.OnClickListener {


    private Button certificateButton;


    @Override
    protected void findViews(View view) {

        // The layout must contain btn_my_certificate, otherwise the listener call below throws.
        certificateButton = (Button) view.findViewById(R.id.btn_my_certificate);

        certificateButton.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Unlike RechargeFragment, this does not call super.onCreateView and simply returns the
        // inflated layout.
        return inflater.inflate(R.layout.fragment_wallet_center, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view is ignored.
        if (v == certificateButton) {
            replaceFragment(CredentialsFragment.class);
        }
    }
}
