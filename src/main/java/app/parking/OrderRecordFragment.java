/*
 * Fragment that lists orders in two tabs, fetched ten rows per page from
 * Request.getMonthlyEquityList. onCreate reads customerId from the session and orderType from the
 * arguments, onViewCreated binds the views, and onActivityCreated sets the title before running
 * initViews and initData. initViews builds the adapters; initData sends the first request and
 * attaches the listener classes. Tab state, page counters and adapters are package fields that
 * those listener and callback classes read and write directly, so currentTab, allPage and myPage
 * are state shared among them.
 */
package app.parking;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.RedCirlceInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.LoadMoreAdapter;
import com.lorrato.pshare.view.listview.pull.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.OrderRecordAdapter3;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class OrderRecordFragment extends BaseContentFragment {

    PullRefreshListView listView;
    /**
     * 全网车位
     */
    LinearLayout allParksTab;
    /**
     * 我的收藏
     */
    LinearLayout myCollectionsTab;
    /**
     * 全网车位
     */
    View allParksBar;
    /**
     * 我的收藏
     */
    View myCollectionsBar;

    TextView unpaidText;
    TextView paidText;

    OrderRecordAdapter3 adapter;
    LoadMoreAdapter<CommonOrderInfo> loadMoreAdapter;
    /**
     * Session customer; only its id is used, and it is copied into customerId in onCreate.
     */
    private CustomerInfo customer;
    /**
     * 当前标签页，1 或 2
     */
    int currentTab = 1;
    // 全网车位页码
    int allPage = 1;
    // 我收藏页码
    int myPage = 1;

    /**
     * Both stay null if the session has no customer or the arguments lack orderType, and they are
     * sent as request parameters unchanged.
     */
    String customerId;
    String orderType;

    ArrayList<CommonOrderInfo> allOrders = new ArrayList<CommonOrderInfo>();
    ArrayList<CommonOrderInfo> myOrders = new ArrayList<CommonOrderInfo>();


    /**
     * One callback instance serves every page request from both tabs; it reads currentTab when the
     * reply arrives to decide which counter to update.
     */
    ApiCallback<List<CommonOrderInfo>> requestCallback = new OrderListCallback(this);

    @Override
    protected void findViews(View view) {
        listView = (PullRefreshListView) view.findViewById(R.id.list);
        allParksTab = (LinearLayout) view.findViewById(R.id.ll_all_parks);
        myCollectionsTab = (LinearLayout) view
                .findViewById(R.id.ll_my_collections);
        allParksBar = view.findViewById(R.id.bar_all_parks);
        myCollectionsBar = view.findViewById(R.id.bar_my_collections);

        unpaidText = (TextView) view.findViewById(R.id.text_dai_pay);
        paidText = (TextView) view.findViewById(R.id.text_yi_pay);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Each time the activity is created, the fragment starts again on tab 1 at page 1, so the
        // branch below always takes the tab-1 path.
        currentTab = 1;
        allPage = 1;
        myPage = 1;
        if (allOrders.size() > 0) {
            allOrders.clear();
        }
        if (myOrders.size() > 0) {
            myOrders.clear();
        }
        if (currentTab == 2) {
            allParksBar.setVisibility(View.INVISIBLE);
            myCollectionsBar.setVisibility(View.VISIBLE);
        } else {
            allParksBar.setVisibility(View.VISIBLE);
            myCollectionsBar.setVisibility(View.INVISIBLE);
        }
        // The list adapter is wrapped in a LoadMoreAdapter, which calls OrderLoadMoreListener when
        // more rows are wanted; pull-to-refresh is turned off.
        adapter = new OrderRecordAdapter3(getActivity());
        loadMoreAdapter = new LoadMoreAdapter<CommonOrderInfo>(adapter);
        loadMoreAdapter.setIsPullMode(false);
        loadMoreAdapter.setAbsListView(listView);// 设置加载更多的组件
        listView.setAdapter(loadMoreAdapter);
        listView.setPullRefreshEnable(false);

        loadMoreAdapter.setOnLoadMoreListener(new OrderLoadMoreListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first request uses list code "10" at allPage, matching tab 1 as set in initViews;
        // the listeners are attached after the request is sent.
        Request.getMonthlyEquityList(getActivity(), TAG, orderType, customerId, "10", allPage + "", requestCallback);
        listView.setOnItemClickListener(new OrderItemClickListener(this));
        allParksTab.setOnClickListener(new AllTabClickListener(this));
        myCollectionsTab.setOnClickListener(new MyTabClickListener(this));
        adapter.setCancelListener(new CancelDialogShower(this));
        adapter.setPaymentListener(new OrderDetailClickListener(this));
    }

    /**
     * Called from the dialog's confirm button; ListCancelCallback removes the row at position once
     * the server confirms the cancel.
     */
    final void cancelOrder(CommonOrderInfo order,
                                    final int position) {
        Request.getCancelOrder(getActivity(), TAG, order.getOrderId(), new ListCancelCallback(this, position));
    }

    /**
     * Adjusts the app-wide counter after a list cancel. orderType "13" lowers the monthly count
     * and any other type lowers the equity count; nothing changes when red-circle info is absent.
     */
    final void decrementOrderCount() {
        RedCirlceInfo redCircle = MobileApplication.instance.getRedCircleInfo();
        if (redCircle != null) {
            if (orderType.equals("13")) {
                redCircle.setMonthly(redCircle.getMonthly() - 1);
            } else {
                redCircle.setEquity(redCircle.getEquity() - 1);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // super.onCreateView runs first, but the view this method returns is the one inflated
        // here.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_order_record, container,
                false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views are initialised here rather than in onViewCreated, so findViews has already bound
        // them by the time initViews and initData use them.
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.orders_record);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // customerId is set only when the session holds a customer.
        customer = (CustomerInfo) app.getSession().getSerializable("customerInfo");
        if (customer != null) {
            customerId = customer.getCustomer_Id();
        }
        if (getArguments() != null && getArguments().containsKey("orderType")) {
            orderType = getArguments().getString("orderType");
            Log.e(TAG, "orderType:" + orderType);
        }
    }
}
