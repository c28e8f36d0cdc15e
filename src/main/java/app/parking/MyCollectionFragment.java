/*
 * Lists the signed-in customer's saved parking lots in a scroll-to-load list, where tapping a row
 * opens its details. initViews builds the adapters, starts location updates and requests the first
 * page. The shared collectionCallback appends each page and updates page, and
 * CollectionLoadMoreListener reads page for the requests that follow. Location updates are stopped
 * again in onDestroy.
 */
package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.LoadMoreAdapter;
import com.lorrato.pshare.view.listview.pull.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ParkDetailAdapter;
import app.region.LocationHelper;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class MyCollectionFragment extends BaseContentFragment {
    CustomerInfo customerInfo;
    LoadMoreAdapter<Parking> collectionAdapter;
    ParkDetailAdapter parkingAdapter;
    /**
     * One callback object serves every page request, so its loadingDialog field is overwritten on
     * each request.
     */
    ApiCallback<List<Parking>> collectionCallback = new CollectionRequestCallback(this);
    private PullRefreshListView listView;
    /**
     * Next page to request; -1 once paging has ended.
     */
    int page = 1;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("我的收藏");
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        // page goes back to 1 whenever the view is rebuilt, because initViews then starts over
        // from the first page with a new adapter.
        page = 1;
        listView = (PullRefreshListView) view.findViewById(R.id.list);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        parkingAdapter = new ParkDetailAdapter(getActivity(), new ArrayList<Parking>());
        // LoadMoreAdapter wraps parkingAdapter; the list shows the wrapper and pages are added to
        // it.
        collectionAdapter = new LoadMoreAdapter<>(parkingAdapter);
        collectionAdapter.setIsPullMode(false);
        collectionAdapter.setAbsListView(listView);
        listView.setAdapter(collectionAdapter);
        listView.setPullRefreshEnable(false);
        collectionAdapter.setOnLoadMoreListener(new CollectionLoadMoreListener(this));
        //获取用户所在地理位置
        LocationHelper.getInstance().setContext(getActivity());
        // CollectionLocationListener receives the updates until deactivate runs in onDestroy.
        LocationHelper.getInstance().activate( new CollectionLocationListener(this));
        //请求收藏停车场列表
        Request.searchParkingCollection(getActivity(), TAG, customerInfo.getCustomer_Id(), "1", "" + page, collectionCallback);

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Row clicks go to CollectionItemClickListener, which skips position 0.
        listView.setOnItemClickListener(new CollectionItemClickListener(this));
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //客户登录信息
        customerInfo = (CustomerInfo) app.getSession().getSerializable("customerInfo");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_my_collection, container, false);

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates stop and the row data is cleared only when the fragment is destroyed,
        // not when just its view goes.
        LocationHelper.getInstance().deactivate();
        if (parkingAdapter != null) {
            parkingAdapter.clear();
        }
    }
}
