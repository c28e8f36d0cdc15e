package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.OrderHistoryAdapter;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.LoadMoreAdapter;
import com.lorrato.pshare.view.listview.pull.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * Order list screen with two tabs that share one list view and one adapter. Each tab keeps its own
 * cached orders and its own next page number; a page number of -1 means that tab has no more
 * pages.
 */
public class ParkingRecordFragment extends BaseContentFragment {

    /**
     * 当前标签：1 历史订单，2 已完成订单
     */
    int tabMode = 1;
    /**
     * Next page to request for the history tab: it starts at 1, is incremented after a full page
     * and is set to -1 once the last page has arrived.
     */
    int historyPage = 1;
    int finishedPage = 1;
    private View allParksBar;
    private View myCollectionsBar;
    private TextView unpaidText;
    private TextView paidText;
    private PullRefreshListView listView;
    private OrderHistoryAdapter orderAdapter;
    LoadMoreAdapter<CommonOrderInfo> loadMoreAdapter;
    /**
     * Per-tab caches. Switching tabs refills the adapter from these instead of requesting again,
     * so they must only hold orders already shown.
     */
    ArrayList<CommonOrderInfo> historyOrders = new ArrayList<>();
    ArrayList<CommonOrderInfo> finishedOrders = new ArrayList<>();
    CustomerInfo customerInfo;
    /**
     * One shared callback instance serves every history request, from both the first load and
     * load-more.
     */
    ApiCallback<List<CommonOrderInfo>> orderCallback = new HistoryOrderCallback(this);
    LinearLayout allParksLayout;
    LinearLayout myCollectionsLayout;

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    protected void findViews(View content) {
        listView = (PullRefreshListView) content.findViewById(R.id.list);
        allParksLayout = (LinearLayout) content.findViewById(R.id.ll_all_parks);
        myCollectionsLayout = (LinearLayout) content.findViewById(R.id.ll_my_collections);
        allParksBar = content.findViewById(R.id.bar_all_parks);
        myCollectionsBar = content.findViewById(R.id.bar_my_collections);
        unpaidText = (TextView) content.findViewById(R.id.text_dai_pay);
        paidText = (TextView) content.findViewById(R.id.text_yi_pay);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The page counters stay with the cached lists they describe: if those still hold orders,
        // the tabs show them without a new request and go on paging from where they were.
        orderAdapter = new OrderHistoryAdapter(getActivity());
        loadMoreAdapter = new LoadMoreAdapter<>(orderAdapter);
        // Loading more is driven by reaching the end of the list, and pull-to-refresh is switched
        // off below, so a list is only fetched again after its cache is empty.
        loadMoreAdapter.setIsPullMode(false);
        loadMoreAdapter.setAbsListView(listView);
        listView.setAdapter(loadMoreAdapter);
        listView.setPullRefreshEnable(false);
        loadMoreAdapter.setOnLoadMoreListener(new ParkingRecordLoadMoreListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Needs orderAdapter and customerInfo to be set already, because both tab methods clear
        // the adapter and may send a request with the customer id.
        if (tabMode == 1) {
            showHistoryTab();
        } else {
            showFinishedTab();
        }

        listView.setOnItemClickListener(new ParkingRecordItemClickListener(this));

        allParksLayout.setOnClickListener(new HistoryTabClickListener(this));
        myCollectionsLayout.setOnClickListener(new FinishedTabClickListener(this));
    }

    /**
     * Shows the finished tab. The adapter is cleared first so rows from the other tab never mix
     * in; it is refilled from the cache, or the current finished page is requested when nothing is
     * cached.
     */
    final void showFinishedTab() {
        this.tabMode = 2;
        allParksBar.setVisibility(View.INVISIBLE);
        myCollectionsBar.setVisibility(View.VISIBLE);
        paidText.setTextColor(getResources().getColor(R.color.color_33_33_33));
        unpaidText.setTextColor(getResources().getColor(R.color.color_69_69));
        orderAdapter.clear();
        if (finishedOrders.isEmpty()) {
            loadFinishedOrders();
        } else {
            orderAdapter.addAll(finishedOrders);
        }
    }

    /**
     * Shows the history tab, with the same clear-then-refill rule as showFinishedTab(). The fixed
     * "1" argument is sent with every history page request.
     */
    final void showHistoryTab() {
        this.tabMode = 1;
        allParksBar.setVisibility(View.VISIBLE);
        myCollectionsBar.setVisibility(View.INVISIBLE);
        unpaidText.setTextColor(getResources().getColor(R.color.color_33_33_33));
        paidText.setTextColor(getResources().getColor(R.color.color_69_69));
        orderAdapter.clear();
        if (historyOrders.isEmpty()) {
            Request.getHistoryOrderList(getActivity(),
                    TAG,
                    customerInfo.getCustomer_Id(),
                    "1",
                    historyPage + "",
                    orderCallback);
        } else {
            orderAdapter.addAll(historyOrders);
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
        // Views are looked up here, before onActivityCreated runs initViews and initData, which
        // use them.
        findViews(view);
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
        setTitle(R.string.parking_record);
        // initViews must run before initData: initData opens a tab, and that clears and fills the
        // adapter created in initViews.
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
        // Read once. Every order request below dereferences it, so the session must hold
        // "customerInfo" when this screen opens.
        customerInfo = (CustomerInfo) app.getSession().getSerializable("customerInfo");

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
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_parking_record, container, false);
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    public void loadFinishedOrders() {
        // A new callback is created for every finished-page request, and the page sent is whatever
        // finishedPage holds at call time.
        Request.queryFinishParkOrder(getActivity(), TAG, customerInfo.getCustomer_Id(), finishedPage + "", new FinishedOrderCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cached orders are dropped so that a new instance starts by requesting page 1 again.
        if (orderAdapter != null) {
            orderAdapter.clear();
        }
        if (finishedOrders.size() > 0 && finishedOrders != null) {
            finishedOrders.clear();
        }
        if (historyOrders.size() > 0 && historyOrders != null) {
            historyOrders.clear();
        }
    }
}
