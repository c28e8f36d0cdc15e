/*
 * Lists a customer's wallet transactions in one list with two tabs: recharge (tabType 1, the
 * default) and consumption (tabType 2). onCreate takes the customer id from the session, then
 * onActivityCreated builds the adapters and loads the first recharge page. Each tab keeps its own
 * page number and cache of fetched orders. The list adapter, order callback and load-more listener
 * are shared and branch on tabType, so the tab listeners set tabType before making any request.
 */
package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.TradingRecordAdapter;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.LoadMoreAdapter;
import com.lorrato.pshare.view.listview.pull.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class TransactionRecordFragment extends BaseContentFragment {
    /**
     * 充值
     */
    LinearLayout allParksLayout;
    /**
     * Indicator bar and label of the recharge tab; the recharge listener shows this bar and
     * darkens this label.
     */
    View allParksBar;
    TextView unpaidText;
    /**
     * 消费
     */
    LinearLayout myCollectionsLayout;
    /**
     * Indicator bar and label of the consumption tab; the consumption listener shows this bar and
     * darkens this label.
     */
    View myCollectionsBar;
    TextView paidText;

    PullRefreshListView recordListView;
    /**
     * 1 selects recharge and 2 consumption; the tab listeners, the order callback and the
     * load-more listener all read it.
     */
    int tabType = 1;

    TradingRecordAdapter recordAdapter;

    /**
     * Wraps recordAdapter to add paging. The tab listeners clear and refill recordAdapter
     * directly, while the order callback appends through this wrapper.
     */
    LoadMoreAdapter<CommonOrderInfo> recordListAdapter;
    /**
     * Next page to request for each tab, starting at 1; -1 means that tab has no more pages.
     */
    int rechargePage = 1;
    int consumePage = 1;

    /**
     * Orders already fetched for each tab, so switching back to a tab refills the list without a
     * new request.
     */
    ArrayList<CommonOrderInfo> rechargeOrders = new ArrayList<>();
    ArrayList<CommonOrderInfo> consumeOrders = new ArrayList<>();
    private CustomerInfo customerInfo;
    String customerId;

    @Override
    protected void findViews(View v) {
        recordListView = (PullRefreshListView) v.findViewById(R.id.list);
        allParksLayout = (LinearLayout) v.findViewById(R.id.ll_all_parks);
        myCollectionsLayout = (LinearLayout) v.findViewById(R.id.ll_my_collections);
        allParksBar = v.findViewById(R.id.bar_all_parks);
        myCollectionsBar = v.findViewById(R.id.bar_my_collections);
        unpaidText = (TextView) v.findViewById(R.id.text_dai_pay);
        paidText = (TextView) v.findViewById(R.id.text_yi_pay);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.wallet_trading_record);
        recordAdapter = new TradingRecordAdapter(getActivity());
        recordListAdapter = new LoadMoreAdapter<>(recordAdapter);
        // Pull-to-refresh is off in both the adapter and the list, so new rows come only from
        // scrolling to the end.
        recordListAdapter.setIsPullMode(false);
        recordListAdapter.setAbsListView(recordListView);
        recordListView.setAdapter(recordListAdapter);
        recordListView.setPullRefreshEnable(false);
        recordListAdapter.setOnLoadMoreListener(new TradingRecordLoadMoreListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no customer info in the session, no first page is requested.
        if (customerInfo != null) {
            Request.getOrderRechargelist(getActivity(), TAG, customerId, rechargePage + "", orderCallback);
        }
        allParksLayout.setOnClickListener(new RechargeTabClickListener(this));

        myCollectionsLayout.setOnClickListener(new ConsumeTabClickListener(this));
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        findViews(v);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews needs the views found in onViewCreated, and initData needs the adapters
        // initViews builds, so they run in this order.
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
        // Read before any view exists, so customerId is set when initData sends the first request.
        customerInfo = (CustomerInfo) app.getSession().getSerializable("customerInfo");
        if (customerInfo != null) {
            customerId = customerInfo.getCustomer_Id();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_wallet_trading_record, container, false);
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    /**
     * 列表数据回调
     */
    com.lorrato.pshare.api.task.ApiCallback<List<CommonOrderInfo>> orderCallback = new OrderListCallback2(this);

}
