/*
 * Shows the customer's wash orders in a list with two tabs and page-by-page loading. The tab state
 * and one page counter per tab live here as package-private fields. The tab listeners,
 * OrderLoadMoreListener2 and the shared orderCallback read and write these fields. initViews
 * resets the tabs and builds the adapter chain, and initData loads the first page of tab 1 and
 * attaches listeners. cancelOrder sends a cancel request, and RemoveItemCallback finishes it for
 * the row.
 */
package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.LoadMoreAdapter;
import com.lorrato.pshare.view.listview.pull.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.OrderRecordAdapter2;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class OrderRecordFragment2 extends BaseContentFragment {
    PullRefreshListView listView;

    /**
     * Tab labels; the selected tab uses color_33_33_33 and the other uses color_69_69.
     */
    TextView textDaiPay, textYiPay;

    LinearLayout layoutAllParks, layoutMyCollections;
    /**
     * Either 1 or 2; it selects which type code and page counter list requests use.
     */
    int tabType = 1;
    /**
     * Next page for each tab; OrderLoadMoreListener2 treats -1 as the end of that tab's list.
     */
    int pageAll = 1;
    int pageCollections = 1;

    OrderRecordAdapter2 orderAdapter;
    LoadMoreAdapter<CommonOrderInfo> loadMoreAdapter;

    View barAllParks, barMyCollections;
    private CustomerInfo customer;

    ArrayList<CommonOrderInfo> allOrders = new ArrayList<>();
    ArrayList<CommonOrderInfo> collectionOrders = new ArrayList<>();
    /**
     * Taken from the session customer in onCreate; it stays null if there is none and is sent
     * as-is with every list request.
     */
    String customerId;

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
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customer = (CustomerInfo) app.getSession().getSerializable("customerInfo");
        if (customer != null) {
            customerId = customer.getCustomer_Id();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_order_record, container, false);
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    @Override
    protected void findViews(View view) {
        listView = (PullRefreshListView) view.findViewById(R.id.list);
        layoutAllParks = (LinearLayout) view.findViewById(R.id.ll_all_parks);
        layoutMyCollections = (LinearLayout) view.findViewById(R.id.ll_my_collections);
        barAllParks = view.findViewById(R.id.bar_all_parks);
        barMyCollections = view.findViewById(R.id.bar_my_collections);
        textDaiPay = (TextView) view.findViewById(R.id.text_dai_pay);
        textYiPay = (TextView) view.findViewById(R.id.text_yi_pay);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.orders_record);
        // Each call restarts on tab 1 at page 1, so a recreated view does not keep the previous
        // tab.
        tabType = 1;
        pageAll = 1;
        pageCollections = 1;
        if (allOrders.size() > 0) {
            allOrders.clear();
        }
        if (collectionOrders.size() > 0) {
            collectionOrders.clear();
        }
        // With tabType just set to 1, this shows the first tab's bar.
        if (tabType == 2) {
            barAllParks.setVisibility(View.INVISIBLE);
            barMyCollections.setVisibility(View.VISIBLE);
        } else {
            barAllParks.setVisibility(View.VISIBLE);
            barMyCollections.setVisibility(View.INVISIBLE);
        }
        // The order adapter is wrapped in a LoadMoreAdapter. With pull refresh off, new rows come
        // only from load-more and tab clicks.
        orderAdapter = new OrderRecordAdapter2(getActivity());
        loadMoreAdapter = new LoadMoreAdapter(orderAdapter);
        loadMoreAdapter.setIsPullMode(false);
        loadMoreAdapter.setAbsListView(listView);
        listView.setAdapter(loadMoreAdapter);
        listView.setPullRefreshEnable(false);
        // Paging goes through OrderLoadMoreListener2, which reads tabType and the page counters.
        loadMoreAdapter.setOnLoadMoreListener(new OrderLoadMoreListener2(this));
    }

    /**
     * One instance is shared by the initial load, tab switches and load-more. It is created with
     * the fragment, before initViews runs.
     */
    ApiCallback<List<CommonOrderInfo>> orderCallback = new LoadMoreCallback(this);

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first page of tab 1 (type "10") loads as soon as the activity is created.
        Request.getXiCheList(getActivity(), TAG, customerId, "10", "" + pageAll, orderCallback);

        layoutAllParks.setOnClickListener(new AllParksTabClickListener(this));

        layoutMyCollections.setOnClickListener(new CollectionsTabClickListener(this));
        // Row cancel opens the confirm dialog via CancelOrderListener; pay goes to
        // OrderSelectListener.
        orderAdapter.setCancelListener(new CancelOrderListener(this));
        orderAdapter.setPayListener(new OrderSelectListener(this));
    }


    /**
     * Sends the cancel request for the order's id; RemoveItemCallback receives the row position
     * captured when the dialog opened.
     */
    final void cancelOrder(CommonOrderInfo order, int position) {

        Request.getCancelOrder(getActivity(), TAG, order.getOrderId(), new RemoveItemCallback(this, position));

    }

}
