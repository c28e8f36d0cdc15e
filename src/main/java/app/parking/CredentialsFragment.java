/*
 * Shows the signed-in customer's vouchers in a paged list with scroll-to-load and no
 * pull-to-refresh. The lifecycle calls findViews, then initViews and initData in that order, so
 * the adapters exist before the first load. Pages of 10 are fetched through loadVouchers and
 * VouchRequestCallback, which appends them to loadMoreAdapter, copies them into vouchList and
 * advances page or sets it to -1 when the last page arrives. Because vouchList outlives the view,
 * a recreated view is refilled from it without another request.
 */
package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.model.VouchInfo;
import com.lorrato.pshare.view.listview.LoadMoreAdapter;
import com.lorrato.pshare.view.listview.pull.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.MyCredentialsAdapter;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * 我的凭证Fragment
 */
public class CredentialsFragment extends BaseContentFragment {
    private CustomerInfo customerInfo;
    private String customerId;
    private MyCredentialsAdapter credentialAdapter;
    private PullRefreshListView listView;
    LoadMoreAdapter<VouchInfo> loadMoreAdapter;

    /**
     * Next page to request, starting at 1; -1 means the last page has been received and
     * loadVouchers stops sending requests.
     */
    int page = 1;
    List<VouchInfo> vouchList = new ArrayList<VouchInfo>();//VouchInfo缓存数据

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // customerId is read from this at once, so the session must hold "customerInfo" before the
        // fragment is created.
        customerInfo = (CustomerInfo) app.getSession().getSerializable("customerInfo");
        customerId = customerInfo.getCustomer_Id();
        page = 1;//显示第一页数据.分页显示10条数据
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_credentials, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews has to run before initData, which puts data into loadMoreAdapter.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        //初始化listview控件
        listView = (PullRefreshListView) view.findViewById(R.id.list_my_certifi);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.my_credentials));
        //设置adapter
        credentialAdapter = new MyCredentialsAdapter(getActivity());
        // credentialAdapter holds the rows and loadMoreAdapter wraps it; the wrapper is what the
        // list shows and what receives new pages.
        loadMoreAdapter = new LoadMoreAdapter<VouchInfo>(credentialAdapter);
        loadMoreAdapter.setIsPullMode(false);
        //listView支持滚动加载
        loadMoreAdapter.setAbsListView(listView);
        //设置listView的adapter
        listView.setAdapter(loadMoreAdapter);
        listView.setPullRefreshEnable(false);//禁止下拉刷新
        //设置接口监听器
        credentialAdapter.setListener(new VouchItemClickListener(this));
        // Scrolling near the end calls CredentialsLoadMoreListener, which comes back to
        // loadVouchers.
        loadMoreAdapter.setOnLoadMoreListener(new CredentialsLoadMoreListener(this));
    }

    //Fragment重新展示在用户面前时候调用
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // When the fragment instance survived a view teardown, the cached vouchers go straight
        // into the new adapter; otherwise the current page is requested.
        if (vouchList != null && vouchList.size() > 0) {
            loadMoreAdapter.addMoreData(vouchList);
        } else {
            loadVouchers();
        }
    }

    /** 加载vouchInfo凭证  */
    final void loadVouchers() {
        // After the last page, the adapter is given an empty batch instead of a request being
        // sent.
        if (page == -1) {
            loadMoreAdapter.addMoreData(new ArrayList<VouchInfo>());
        } else {
            // Each request gets its own VouchRequestCallback, and the page number is sent as a
            // string.
            Request.voucherList(getActivity(), TAG, customerId, "" + page, new VouchRequestCallback(this));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When it holds items, the adapter is emptied and dropped with the view; initViews builds
        // a new one when the view returns.
        if (credentialAdapter != null && credentialAdapter.size() > 0) {
            credentialAdapter.clear();
            credentialAdapter = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is cleared only when the fragment itself is destroyed, so it survives view
        // recreation.
        if (vouchList != null && vouchList.size()>0) {
            vouchList.clear();
            vouchList = null;
        }
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

}
