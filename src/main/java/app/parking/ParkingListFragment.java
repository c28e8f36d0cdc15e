/*
 * Shows the parkings passed in the "parkinglist" argument and leads the user from a picked parking
 * towards booking it. Setup follows the fragment lifecycle: onCreate reads the list and the
 * session's customerInfo, onViewCreated finds the list view, and onActivityCreated builds the
 * adapters and listeners. Picking a parking checks guest status and a bound mobile, then requests
 * the car list through ParkingCarListCallback. An unbound user goes instead through
 * BindingPhoneDialog, PaymentListener, registerAccount and BindPhoneCallback2. These helper
 * classes reach back through the package-private fields below.
 */
package app.parking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.ParkingListAdapter;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.BindingPhoneDialog;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.listview.LoadMoreAdapter;
import com.lorrato.pshare.view.listview.pull.PullRefreshListView;

import java.util.List;

import mobi.brisatia.mobile.actionbar.ActionMenu;
import mobi.brisatia.mobile.actionbar.ActionMenuItem;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class ParkingListFragment extends BaseContentFragment {
    private ParkingListAdapter adapter;
    private PullRefreshListView listView;
    private List<Parking> parkingList;
    private LoadMoreAdapter<Parking> loadMoreAdapter;
    /**
     * Read from the session and stays null when no "customerInfo" entry exists. BindPhoneCallback2
     * writes the bound id, mobile and pay password into it.
     */
    CustomerInfo customerInfo;
    /**
     * customerId is copied once in onCreate and is what requestCarList sends. An empty
     * customerMobile makes selectParking show the binding dialog.
     */
    String customerId, customerMobile;
    /**
     * Created anew on each unbound selection. BindPhoneCallback2 dismisses it on success and shows
     * it again on failure.
     */
    BindingPhoneDialog bindingDialog;
    /**
     * Car-list page sent with the next request. It starts at 1 and findViews resets it to 1.
     * ParkingCarListCallback raises it after a full page of 10 and sets it to -1 otherwise.
     */
    int pageNumber = 1;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this argument parkingList stays null and the list starts empty.
        if (getArguments() != null && getArguments().containsKey("parkinglist")) {
            parkingList = getArguments().getParcelableArrayList("parkinglist");
        }
        if (getSession().containsKey("customerInfo")) {
            customerInfo = (CustomerInfo) getSession().getSerializable(
                    "customerInfo");
            if (customerInfo != null) {
                this.customerId = customerInfo.getCustomer_Id();
                this.customerMobile = customerInfo.getCustomer_mobile();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_parking_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.stop_car_list);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        // Resetting here makes each newly created view start car paging from page 1 again.
        pageNumber = 1;
        listView = (PullRefreshListView) view.findViewById(R.id.pullRefreshListView);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new ParkingListAdapter(getActivity());
        loadMoreAdapter = new LoadMoreAdapter<Parking>(adapter);
        //关闭自动加载
        loadMoreAdapter.setIsPullMode(false);
        loadMoreAdapter.setAbsListView(listView);
        listView.setAdapter(loadMoreAdapter);
        listView.setPullRefreshEnable(false);
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreListener2(
                this));
        if (parkingList != null && parkingList.size() > 0) {
            loadMoreAdapter.addMoreData(parkingList);
        }
        listView.setOnItemClickListener(new ParkingItemClickListener(
                this));
    }

    @Override
    protected boolean onMenuActionCreated(ActionMenu menu) {
        super.onMenuActionCreated(menu);
        // Menu id 1 is the one matched in onMenuActionSelected, where it pops back to the previous
        // screen.
        menu.addMenu(1, R.string.find_a_park, R.drawable.map, 1);
        return true;
    }

    @Override
    public boolean onMenuActionSelected(ActionMenuItem item) {
        switch (item.getId()) {
            case 1:
                popBackStack();
                break;
        }
        return super.onMenuActionSelected(item);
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
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.clear();
        }
        if (parkingList != null && parkingList.size() > 0) {
            parkingList.clear();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter.setListener(new ParkingSelectListener2(
                this));
    }

    /**
     * Guests get a login prompt. Signed-in users without a mobile get a binding dialog that back
     * and outside taps cannot close, and only users with a mobile reach requestCarList. On the
     * binding path the parking is not kept, so after binding the user picks again.
     */
    final void selectParking(Parking parking) {
        if (MobileApplication.localData.isGuest()) {
            CommonDialog dialog = CommonDialog.creatDialog(getActivity());
            dialog.setMessage(R.string.use_function_need_login_go_to_login_);
            dialog.setLeftButtonInfo(getString(R.string.confirm), new LoginPromptListener(this));
            dialog.setRightButtonInfo(getString(R.string.cancel), null);
            dialog.show();
        } else {
            if (TextUtils.isEmpty(customerMobile)) {
                bindingDialog = BindingPhoneDialog
                        .create(getActivity());
                bindingDialog.showDialog(customerInfo
                        .getCustomer_nickname());
                bindingDialog.setCancelable(false);
                bindingDialog.setCanceledOnTouchOutside(false);
                bindingDialog.setPayment(new PaymentListener(this));
            } else {
                requestCarList(parking);
            }
        }
    }

    /**
     * 查询车牌
     */
    private void requestCarList(Parking parking) {
        Request.getCarList(getActivity(), TAG, customerId,
                pageNumber, new ParkingCarListCallback(this, parking));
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
     * 通过绑定手机号进行第三方账号注册
     */
    public void registerAccount(String openId, String LoginType,
                                String customerMobile, String smsPassword, String newPassword) {
        // The reply goes to BindPhoneCallback2, which updates this fragment's customer fields and
        // session entry on success.
        Request.registByOther(getContext(), TAG, openId, LoginType, customerMobile, smsPassword,
                newPassword, new BindPhoneCallback2(this));
    }

}
