/*
 * Shows the customer's wallet: the balance, a promotion tip with image, and entries that open
 * recharge, coupons, vouchers, wallet password setup, transaction records and customer service.
 * onViewCreated reads customerInfo from the session and finds the views. onActivityCreated then
 * wires listeners in initViews before initData fills the screen. initData shows any cached balance
 * at once and asks for a fresh one, which BalanceCallback writes into balance and balanceText.
 * Recharge opens with request code 123, which onFragmentResult uses to prompt for a wallet
 * password after a successful recharge when none is set.
 */
package app.parking;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.button.CustomButton;

import java.util.List;

import com.nostra13.universalimageloader.core.ImageLoader;
import mobi.brisatia.mobile.actionbar.ActionMenu;
import mobi.brisatia.mobile.actionbar.ActionMenuItem;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class WalletFragment extends BaseContentFragment implements View.OnClickListener {
    /**
     * Last balance text written by BalanceCallback, with two decimals; initData shows it before
     * the fresh reply arrives.
     */
    String balance;
    TextView balanceText;
    private CustomButton paymentButton;
    TextView reduceTipText;
    private RelativeLayout couponLayout, certificateLayout;
    ImageView reduceImage;
    LinearLayout reduceLayout;
    private ImageView circleImage;
    private LinearLayout settingLayout;
    private CustomerInfo customerInfo;
    /**
     * Promotion tips whose last entry is an image url; when this is null or empty, initData
     * requests the rule instead.
     */
    List<String> reduceTips;
    private ImageView serviceImage;

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_wallet, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no session or no customerInfo key the field keeps its earlier value, and when that
        // is null initData sends no balance request.
        if (app.getSession() != null && app.getSession().containsKey("customerInfo")) {
            customerInfo = null;
            customerInfo = (CustomerInfo) app.getSession().getSerializable("customerInfo");
        }
        Log.e(TAG, "onViewCreated");
        findViews(view);
    }

    @Override
    protected boolean onMenuActionSelected(ActionMenuItem item) {
        final int itemId = item.getId();
        switch (itemId) {
            // Matches the id 1 given to the transaction record item in onMenuActionCreated.
            case 1:
                replaceFragment(TransactionRecordFragment.class);
                break;
            default:
                break;
        }
        // The superclass still receives every item, handled or not.
        return super.onMenuActionSelected(item);
    }

    @Override
    protected boolean onMenuActionCreated(ActionMenu menu) {
        super.onMenuActionCreated(menu);
        menu.addMenu(1, R.string.transaction_record, -1, 1);
        return true;
    }

    @Override
    protected void findViews(View view) {
        setTitle(R.string.my_wallet);
        balanceText = (TextView) view.findViewById(R.id.text_balance);
        paymentButton = (CustomButton) view.findViewById(R.id.btn_payment);
        reduceTipText = (TextView) view.findViewById(R.id.text_reduce_tip);
        couponLayout = (RelativeLayout) view.findViewById(R.id.relative_coupon);
        certificateLayout = (RelativeLayout) view.findViewById(R.id.relative_my_certificate);
        reduceImage = (ImageView) view.findViewById(R.id.image_reduce);
        reduceLayout = (LinearLayout) view.findViewById(R.id.linear_reduce);
        circleImage = (ImageView) view.findViewById(R.id.image_circle);
        settingLayout = (LinearLayout) view.findViewById(R.id.linear_setting);
        serviceImage = (ImageView) view.findViewById(R.id.image_service);


    }


    @Override
    protected void initViews(Bundle savedInstanceState) {

        paymentButton.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        certificateLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        // circleImage is shown only while the application reports no payment password.
        if (MobileApplication.instance.hasPayPassword()) {
            circleImage.setVisibility(View.INVISIBLE);
        } else {
            circleImage.setVisibility(View.VISIBLE);
        }
        serviceImage.setOnClickListener(new ServiceClickListener4(this));

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        prepareData();
        // A cached balance, if any, is shown at once; the request below replaces it when the reply
        // arrives.
        if (balance != null) {
            balanceText.setText(balance);
        }
        if (customerInfo != null) {
            // Without customerInfo no balance is requested, and balanceText keeps its layout text
            // or the cached value.
            Request.getMoney(getActivity(), TAG, customerInfo.getCustomer_Id(), new BalanceCallback(this));
        }

        if (reduceTips != null && reduceTips.size() > 0) {
            if (reduceTips.size() > 0) {
                reduceLayout.setVisibility(View.VISIBLE);
                StringBuffer reduceTip = new StringBuffer();
                // the last entry is the image url, the others are the tips
                String url = reduceTips.get(reduceTips.size() - 1);
                // Joins all entries but the last with commas. With tips A, B, C and a url, the
                // loop appends A, B and C and breaks before a trailing comma, giving "A,B,C". With
                // only the url it runs zero times and the text is empty.
                for (int i = 0; i < reduceTips.size() - 1; i++) {
                    reduceTip.append(reduceTips.get(i));
                    if (i == reduceTips.size() - 2) {
                        break;
                    }
                    reduceTip.append(",");

                }
                reduceTipText.setText(reduceTip.toString());
                // An empty url leaves reduceImage as it is.
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.getInstance().displayImage(url, reduceImage);
                }

            }
        } else {
            reduceLayout.setVisibility(View.INVISIBLE);
            // The layout stays hidden while the rule is requested; OrderPhotoCallback receives the
            // reply.
            Request.getRule(getActivity(), TAG, new OrderPhotoCallback(this));
        }
    }

    private void prepareData() {
    }

    @Override
    public void onClick(View view) {
        if (view == paymentButton) {
            // Request code 123 is what onFragmentResult checks when the recharge screen returns.
            replaceFragment(RechargeFragment.class, "WalletRechargeFragment", null, 123);
        } else if (view == couponLayout) {

            replaceFragment(CouponListFragment.class);
        } else if (view == certificateLayout) {
            replaceFragment(VoucherListFragment.class);
        } else if (view == settingLayout) {
            replaceFragment(WalletPasswordSetFragment.class);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        Log.e(TAG, "onFragmentResult");
        // The prompt appears only when the recharge returned RESULT_OK and the customer's pay
        // password flag is anything but "1", null included.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK && customerInfo != null
                && !"1".equals(customerInfo.getPay_password())) {
            CommonDialog dialog = CommonDialog.creatDialog(getActivity());
            dialog.setMessage(R.string.not_set_wallet_password_go_to_set_);
            // Confirm goes through ReturnHomeClickListener; cancel is given no listener.
            dialog.setLeftButtonInfo(getString(R.string.confirm), new ReturnHomeClickListener(this));
            dialog.setRightButtonInfo(getString(R.string.cancel), null);
            dialog.show();
        }
    }
}
