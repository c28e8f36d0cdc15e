/*
 * Shows the user's coupons in a paged list so one can be picked for an order. onCreate reads the
 * customer from the session and the order amount and type from the arguments. onViewCreated wires
 * the list to a LoadMoreAdapter with CouponLoadMoreListener and CouponItemClickListener, and
 * onActivityCreated requests page 1. Every page is answered by the single CouponListTask in
 * couponTaskCallback, which appends the rows and advances pageNo.
 */
package app.parking2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CouponNew;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.LoadMoreAdapter;
import com.lorrato.pshare.view.listview.pull.PullRefreshListView;

import java.util.List;

import app.adapter.CouponAdapter;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class CouponSelectFragment extends BaseContentFragment {
    /**
     * Next page to request, starting at 1. CouponListTask increments it after a full page and sets
     * it to -1 once a short page marks the end.
     */
    int pageNo = 1;
    int totalPay = 0; // Order price
    String orderType = null;
    private PullRefreshListView couponListView;
    LinearLayout emptyView;
    CouponAdapter couponAdapter;
    LoadMoreAdapter<CouponNew> loadMoreAdapter;

    CustomerInfo customerInfo;
    /**
     * One callback instance serves the first request and every load-more request, so its
     * loadingDialog field is replaced on each start.
     */
    ApiCallback<List<CouponNew>> couponTaskCallback = new CouponListTask(this);

    @Override
    protected void findViews(View view) {
        emptyView = ((LinearLayout) view.findViewById(R.id.ll_no_coupon));
        couponListView = view.findViewById(R.id.list);
        couponAdapter = new CouponAdapter(getActivity());
        loadMoreAdapter = new LoadMoreAdapter<CouponNew>(couponAdapter);
        // Pull refresh is turned off here and on the list view, so more rows arrive only through
        // the load-more listener.
        loadMoreAdapter.setIsPullMode(false);
        loadMoreAdapter.setOnLoadMoreListener(new CouponLoadMoreListener(this));
        loadMoreAdapter.setAbsListView(couponListView);
        couponListView.setAdapter(loadMoreAdapter);
        couponListView.setPullRefreshEnable(false);
        couponListView.setOnItemClickListener(new CouponItemClickListener(this));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Needs customerInfo from the session, since getCustomer_Id is called on it directly.
        // totalPay and pageNo are sent as strings, e.g. "0" and "1" with no arguments on the first
        // load.
        Request.getCouponList(getActivity(), TAG, customerInfo.getCustomer_Id(), orderType, "" + totalPay, "" + pageNo, "100201", couponTaskCallback);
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
        return inflater.inflate(R.layout.fragment_coupons_select, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a customerInfo entry in the session the field stays null.
        if (getSession() != null && getSession().containsKey("customerInfo")) {
            customerInfo = (CustomerInfo) getSession().getSerializable("customerInfo");
        }
        if (getArguments() != null) {
            // Missing arguments leave totalPay at 0 and orderType null, and the coupon request
            // sends those defaults.
            if (getArguments().containsKey("totalPay")) {
                totalPay = getArguments().getInt("totalPay");
            }
            if (getArguments().containsKey("orderType")) {
                orderType = getArguments().getString("orderType");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and the adapter are set up here, so they exist before onActivityCreated sends the
        // first request whose results fill them.
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }
}
