/*
 * Shows the customer's refuel order history as a paged list. onStart requests the page held in
 * page. OrderRecordTask appends the rows and advances page, or sets it to -1 when paging ends.
 * OrderRecordLoadMoreListener asks for the next page while page is not -1. onStop resets page to 1
 * and clears the adapter, so each return to the screen reloads from the first page.
 */
package app.refuel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.OrderRecordAdapter;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.RefuelCard;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.LoadMoreAdapter;
import com.lorrato.pshare.view.listview.pull.PullRefreshListView;

import java.util.ArrayList;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class OilOrderRecordFragment extends BaseContentFragment {
    private PullRefreshListView listView;
    private OrderRecordAdapter adapter;
    LoadMoreAdapter<RefuelCard> loadMoreAdapter;
    int page=1;
    String customerId;
    private CustomerInfo customerInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a customerInfo session entry, customerId stays null and is sent to the request
        // as it is.
        if (getSession().containsKey("customerInfo")) {
            customerInfo = (CustomerInfo) getSession().getSerializable("customerInfo");
            customerId=customerInfo.getCustomer_Id();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_oil_order_record, container, false);
    }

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
    protected void findViews(View view) {
        listView = (PullRefreshListView) view.findViewById(R.id.list2);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.add_oil_orders_record);
        adapter = new OrderRecordAdapter(getActivity());
        loadMoreAdapter = new LoadMoreAdapter<RefuelCard>(adapter);
        loadMoreAdapter.setIsPullMode(false);
        loadMoreAdapter.setAbsListView(listView);
        listView.setAdapter(loadMoreAdapter);
        listView.setPullRefreshEnable(false);

        // Reaching the end of the list calls this listener, which reads page and customerId from
        // this fragment.
        loadMoreAdapter.setOnLoadMoreListener(new OrderRecordLoadMoreListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        loadRecords(customerId, page);
    }

    @Override
    public void onStop() {
        super.onStop();
        // This reset pairs with loadRecords in onStart, so each visit starts again at page 1 with
        // an empty list.
        page = 1;
        if (adapter!=null && adapter.size()>0) {
            adapter.clear();
        }
    }

    public void loadRecords(String customerId, int page) {
        // A page of -1 means no pages remain: an empty list goes to the adapter and no request is
        // sent.
        if (page == -1) {
            loadMoreAdapter.addMoreData(new ArrayList<RefuelCard>());
        } else {
            // The page number is sent as text, and OrderRecordTask updates page from the response.
            Request.setRefuelOrderlist(getActivity(), "TAG", customerId, page + "", new OrderRecordTask(this));
        }
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }
}
