package app.parking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import app.synorix.MonthlyQueryFragment;
import app.parking2.TempParkFragment;

import com.google.zxing.client.android.CaptureActivity;
import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.RedCirlceInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.BindingPhoneDialog;
import com.lorrato.pshare.view.CommonDialog;

import mobi.brisatia.mobile.actionbar.ActionMenu;
import mobi.brisatia.mobile.actionbar.ActionMenuItem;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * Payment center screen: it routes to the monthly, property, valet and temporary parking flows and
 * shows badge backgrounds from the cached red-circle counts.
 */
public class QuickPaymentFragment extends BaseContentFragment implements View.OnClickListener {

    /**
     * Set only when the session holds "customerInfo"; while it is empty, badge counts are not
     * fetched.
     */
    private String customerId;
    private Button daiboButton,  carManagerButton, monthlyButton,temporaryButton;
    private ImageView daiboRedCircleImage, monthlyRedCircleImage;
    CustomerInfo customerInfo;
    BindingPhoneDialog bindingPhoneDialog;

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    protected void findViews(View content) {

        monthlyButton = (Button) content.findViewById(R.id.monthlyParkingBtn);
        carManagerButton = (Button) content.findViewById(R.id.carManagerBtn);
        daiboButton = (Button) content.findViewById(R.id.daiboBtn);
        temporaryButton=(Button)content.findViewById(R.id.temporaryBtn);
        daiboRedCircleImage = (ImageView) content.findViewById(R.id.image_red_circle_daibo);
        monthlyRedCircleImage = (ImageView) content.findViewById(R.id.image_red_circle_monthly);
    }



    @Override
    protected void initViews(Bundle savedInstanceState) {

        monthlyButton.setOnClickListener(this);
        carManagerButton.setOnClickListener(this);
        daiboButton.setOnClickListener(this);
        temporaryButton.setOnClickListener(this);


        if (!TextUtils.isEmpty(customerId)) {
            // Counts are cached app-wide, so they are requested only when the cache is empty;
            // otherwise the cache is used as it is.
            if (MobileApplication.instance.getRedCircleInfo() == null) {
                Request.selectCount(getActivity(), TAG, customerId, new RedCircleCallback2(this));
            } else {
                refreshRedCircles();
            }
        }
    }

    /**
     * Needs a non-null cached RedCirlceInfo. A count above 0 picks the "_r" background for that
     * button, and 0 or less picks the plain one.
     */
    final void refreshRedCircles() {
        RedCirlceInfo redCircleInfo = MobileApplication.instance.getRedCircleInfo();
        if (redCircleInfo.getPaker() > 0) {
            daiboButton.setBackgroundResource(R.drawable.valet_n_r);
        } else {
            daiboButton.setBackgroundResource(R.drawable.valet_n);
        }
        if (redCircleInfo.getEquity() > 0) {
            carManagerButton.setBackgroundResource(R.drawable.property_n_r);
        } else {
            carManagerButton.setBackgroundResource(R.drawable.property_n);
        }
        if (redCircleInfo.getMonthly() > 0) {
            monthlyButton.setBackgroundResource(R.drawable.monthly_n_r);
        } else {
            monthlyButton.setBackgroundResource(R.drawable.monthly_n);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


    }

    @Override
    protected boolean onMenuActionCreated(ActionMenu menu) {
        super.onMenuActionCreated(menu);
        menu.addMenu(1, R.string.saoyisao, R.drawable.richscan, 1);
        return true;
    }

    @Override
    public boolean onMenuActionSelected(ActionMenuItem item) {
        if (item.getId() == 1) {
            // Request code 1, which onActivityResult handles.
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 1);
        }
        return super.onMenuActionSelected(item);
    }

    /**
     * Receive the result from a previous call to
     * {@link #startActivityForResult(Intent, int)}.  This follows the
     * related Activity API as described there in
     * {@link Activity#onActivityResult(int, int, Intent)}.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles request code 1 with RESULT_OK. The "result" extra is read as a String and
        // forwarded as "QRCODE" to CouponListFragment.
        if(requestCode == 1 && resultCode == android.app.Activity.RESULT_OK){


            String code = (String) data.getExtras().get("result");

            Bundle bundle = new Bundle();
            bundle.putString("QRCODE", code);

            replaceFragment(CouponListFragment.class, TAG, bundle);
        }


    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's UI should be attached to. The fragment
     *                           should not add the view itself, but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quick_payment, container, false);
    }

    /**
     * Called when the fragment's activity has been created and this fragment's view hierarchy instantiated. It can be used to
     * do final initialization once these pieces are in place, such as retrieving views or restoring state. It is also useful for
     * fragments that use {@link #setRetainInstance(boolean)} to retain their instance, as this callback tells the fragment when
     * it is fully associated with the new activity instance. This is called after {@link #onCreateView} and before
     * {@link #onViewStateRestored(Bundle)}.
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated has found the buttons, so initViews can attach the listeners to
        // them.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * Called to do initial creation of a fragment. This is called after {@link BaseFragment#onAttach(Activity)} and before
     * {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * <p/>
     * <p>
     * Note that this can be called while the fragment's activity is still in the process of being created. As such, you can not
     * rely on things like the activity's content view hierarchy being initialized at this point. If you want to do work once the
     * activity itself is created, see {@link #onActivityCreated(Bundle)}.
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // customerInfo and customerId stay null when the session has no "customerInfo" entry.
        if (getSession().containsKey("customerInfo")) {
            customerInfo = (CustomerInfo) getSession().getSerializable("customerInfo");
            customerId = customerInfo.getCustomer_Id();

        }
    }


    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} has returned, but before any saved
     * state has been restored in to the view. This gives subclasses a chance to initialize themselves once they know their view
     * hierarchy has been completely created. The fragment's view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set before the views are looked up, each time the view is created.
        setTitle(R.string.payment_center);
        findViews(view);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void onClick(View v) {
        // Every button is gated by login: when a login is needed, only the dialog is shown and no
        // screen is opened.
        if (MobileApplication.instance.needLogin()) {
            CommonDialog commonDialog = CommonDialog.creatDialog(getActivity());
            commonDialog.setMessage(R.string.use_function_need_login_go_to_login_);
            commonDialog.setLeftButtonInfo(getString(R.string.confirm), new LoginRedirectListener(this));
            commonDialog.setRightButtonInfo(getString(R.string.cancel), null);
            commonDialog.show();
        } else {
            if (v == monthlyButton) {

                openOrderQuery(monthlyButton);
            }else if(v == carManagerButton){
                openOrderQuery(carManagerButton);


            }else if(v == daiboButton){
                // The valet flow needs a bound mobile number. Without one, a dialog that cannot be
                // dismissed asks for the phone and code, and PhonePaymentListener handles what the
                // user enters.
                if(TextUtils.isEmpty(customerInfo.getCustomer_mobile())){
                    bindingPhoneDialog = BindingPhoneDialog.create(getActivity());
                    bindingPhoneDialog.showDialog(customerInfo.getCustomer_nickname());
                    bindingPhoneDialog.setCancelable(false);
                    bindingPhoneDialog.setCanceledOnTouchOutside(false);

                    bindingPhoneDialog.setPayment(new PhonePaymentListener(this));
                }else {
                    replaceFragment(DaiboOrderDetailFragment.class);
                }

            }else if(v == temporaryButton){
               replaceFragment(TempParkFragment.class,"TempParkFragment",null);
            }
        }
    }

    /**
     * Both the monthly and property buttons open MonthlyQueryFragment under the same tag. Only the
     * "orderType" value differs: "13" for monthly, "14" for any other view.
     */
    private void openOrderQuery(View v) {
        String orderType;

        if (v == monthlyButton) {
            orderType = "13";
        } else {
            orderType = "14";
        }
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);

        replaceFragment(MonthlyQueryFragment.class, "MonthlyRentQueryFragment", bundle);

    }

    /**
     * Binds a phone to the account registered through the quick id and type. The result goes to
     * BindPhoneCallback3.
     */
    public void registerByOther(String quickId, String quickType, String phone, String passWord, String code){
        Request.registByOther(getContext(), TAG, quickId, quickType, phone, passWord, code, new BindPhoneCallback3(this));
    }
}
