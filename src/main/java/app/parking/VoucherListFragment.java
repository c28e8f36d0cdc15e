/*
 * Lists the customer's parking vouchers under three tabs, status 1, 2 and 3, which ask the server
 * for voucher types "0", "1" and "2". Views are found in onViewCreated. onActivityCreated then
 * builds the adapters in initViews before initData, which needs them, sends the first page request
 * and wires the tab, item and load-more listeners. Every page request goes into the one shared
 * VouchersCallback. That callback advances the tab's page counter, or sets it to -1 when the tab
 * is exhausted, and appends rows through loadMoreAdapter.
 */
package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.ParkingCredentialsAdapter;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.model.VouchInfo;
import com.lorrato.pshare.view.listview.LoadMoreAdapter;
import com.lorrato.pshare.view.listview.pull.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class VoucherListFragment extends BaseContentFragment {
    private PullRefreshListView listView;
    private LinearLayout noDataLayout, hasDataLayout, failureLayout;
    View noDataView, hasDataView, failureView;
    TextView failureText, noDataText, hasDataText;
    /**
     * Current tab, 1 to 3. It survives view recreation, so initData reopens the last chosen tab.
     * The tab listeners change it, and VouchersCallback and VoucherLoadMoreListener read it to
     * pick the page counter and list.
     */
    int status = 1;
    /**
     * Page numbers start at 1 and are reset in initViews and when a tab is chosen.
     */
    int pendingPage = 1, usedPage = 1, expiredPage = 1;
    CustomerInfo customerInfo;
    /**
     * Rows received per tab, appended by VouchersCallback; the list view gets its rows through
     * loadMoreAdapter.addMoreData, filled alongside these lists.
     */
    ArrayList<VouchInfo> pendingVouchers = new ArrayList<>(), usedVouchers = new ArrayList<>(), expiredVouchers = new ArrayList<>();
    ParkingCredentialsAdapter adapter;
    /**
     * Wraps adapter and is what listView displays; its load-more listener is
     * VoucherLoadMoreListener.
     */
    LoadMoreAdapter<VouchInfo> loadMoreAdapter;
    /**
     * One instance serves every page request of every tab, so its loadingDialog field holds the
     * dialog of whichever request started last.
     */
    ApiCallback<List<VouchInfo>> dataCallback = new VouchersCallback(this);

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment creation; every page and detail request uses its customer id.
        customerInfo = (CustomerInfo) app.getSession().getSerializable("customerInfo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_my_credentials2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // listView and the tab views must be found here before onActivityCreated uses them in
        // initViews and initData.
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each voucher list is cleared and nulled only when it holds entries; an empty list stays
        // allocated.
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
        if (pendingVouchers != null && pendingVouchers.size() > 0) {
            pendingVouchers.clear();
            pendingVouchers = null;
        }
        if (usedVouchers != null && usedVouchers.size() > 0) {
            usedVouchers.clear();
            usedVouchers = null;
        }
        if (expiredVouchers != null && expiredVouchers.size() > 0) {
            expiredVouchers.clear();
            expiredVouchers = null;
        }
    }

    @Override
    protected void findViews(View view) {
        listView = (PullRefreshListView) view.findViewById(R.id.listvi);
        noDataLayout = (LinearLayout) view.findViewById(R.id.ll_no);
        hasDataLayout = (LinearLayout) view.findViewById(R.id.ll_yes);
        failureLayout = (LinearLayout) view.findViewById(R.id.ll_failure);
        noDataView = view.findViewById(R.id.view_no);
        hasDataView = view.findViewById(R.id.view_yes);
        failureView = view.findViewById(R.id.view_failure);
        failureText = (TextView) view.findViewById(R.id.text_failure);
        noDataText = (TextView) view.findViewById(R.id.text_no);
        hasDataText = (TextView) view.findViewById(R.id.text_yes);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.my_parking_certificate);
        // Page counters restart at 1 whenever the views are built, so a tab that had reached -1
        // can load again.
        pendingPage = 1;
        usedPage = 1;
        expiredPage = 1;
        // An adapter left from an earlier view is emptied before a new one replaces it.
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        adapter = new ParkingCredentialsAdapter(getActivity());
        loadMoreAdapter = new LoadMoreAdapter<>(adapter);
        loadMoreAdapter.setIsPullMode(false);
        loadMoreAdapter.setAbsListView(listView);
        listView.setAdapter(loadMoreAdapter);
        //不需要下拉
        listView.setPullRefreshEnable(false);
        // VoucherLoadMoreListener asks for the next page of the current tab using the counters
        // VouchersCallback keeps.
        loadMoreAdapter.setOnLoadMoreListener(new VoucherLoadMoreListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each branch highlights the chosen tab's indicator and text, hides the other two
        // indicators, empties the adapter and requests that tab's current page; for example status
        // 2 asks for type "1", page "1".
        if (status == 1) {
            hasDataView.setVisibility(View.INVISIBLE);
            failureView.setVisibility(View.INVISIBLE);
            noDataView.setVisibility(View.VISIBLE);
            noDataText.setTextColor(getResources().getColor(R.color.color_33_33_33));
            hasDataText.setTextColor(getResources().getColor(R.color.color_69_69));
            failureText.setTextColor(getResources().getColor(R.color.color_69_69));
            adapter.clear();
            adapter.notifyDataSetChanged();
            Request.queryVoucherPage(getActivity(), TAG, customerInfo.getCustomer_Id(), "0", pendingPage + "", dataCallback);
        } else if (status == 2) {
            noDataView.setVisibility(View.INVISIBLE);
            failureView.setVisibility(View.INVISIBLE);
            hasDataView.setVisibility(View.VISIBLE);
            hasDataText.setTextColor(getResources().getColor(R.color.color_33_33_33));
            noDataText.setTextColor(getResources().getColor(R.color.color_69_69));
            failureText.setTextColor(getResources().getColor(R.color.color_69_69));
            adapter.clear();
            adapter.notifyDataSetChanged();
            Request.queryVoucherPage(getActivity(), TAG, customerInfo.getCustomer_Id(), "1", usedPage + "", dataCallback);
        } else if (status == 3) {
            noDataView.setVisibility(View.INVISIBLE);
            hasDataView.setVisibility(View.INVISIBLE);
            failureView.setVisibility(View.VISIBLE);
            failureText.setTextColor(getResources().getColor(R.color.color_33_33_33));
            noDataText.setTextColor(getResources().getColor(R.color.color_69_69));
            hasDataText.setTextColor(getResources().getColor(R.color.color_69_69));
            adapter.clear();
            adapter.notifyDataSetChanged();
            Request.queryVoucherPage(getActivity(), TAG, customerInfo.getCustomer_Id(), "2", expiredPage + "", dataCallback);
        }
        // Listeners are attached after the first request; a tap on another tab clears the adapter
        // and starts that tab's own page 1 request.
        noDataLayout.setOnClickListener(new PendingTabClickListener(this));
        hasDataLayout.setOnClickListener(new UsedTabClickListener(this));
        failureLayout.setOnClickListener(new ExpiredTabClickListener(this));
        adapter.setListener(new VoucherItemClickListener(this));
    }

}
