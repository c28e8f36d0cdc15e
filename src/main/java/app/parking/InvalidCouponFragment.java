/*
 * Shows a second paged coupon list, requested with a different type code than CouponListFragment
 * uses and opened from that fragment's invalid-coupon link. Paging follows CouponListFragment:
 * page and coupons are shared with CouponListCallback2 and InvalidCouponLoadMoreListener. Whether
 * customerInfo was found in the session decides whether any request is made. Views are bound in
 * onViewCreated before onActivityCreated wires them and loads the first page.
 */
package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.CouponAdapter;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CouponNew;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.LoadMoreAdapter;
import com.lorrato.pshare.view.listview.pull.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class InvalidCouponFragment extends BaseContentFragment {
    PullRefreshListView invalidList;
     CouponAdapter couponAdapter;
     LoadMoreAdapter<CouponNew> loadMoreAdapter;
     List<CouponNew> coupons=new ArrayList<CouponNew>();
     /**
      * The same callback instance is passed for the first page and for every later page.
      */
     ApiCallback<List<CouponNew>> couponCallback=new CouponListCallback2(this);
     /**
      * Next page to request, starting at 1; InvalidCouponLoadMoreListener treats -1 as the end of
      * the list.
      */
     int page=1;
    CustomerInfo customerInfo;
    @Override
    protected void findViews(View view) {
        invalidList= (PullRefreshListView) view.findViewById(R.id.list_invaild);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        couponAdapter=new CouponAdapter(getActivity());
        loadMoreAdapter=new LoadMoreAdapter<>(couponAdapter);
        // Pull-to-refresh is off on both the adapter and the list, so more rows arrive only
        // through InvalidCouponLoadMoreListener.
        loadMoreAdapter.setIsPullMode(false);
        loadMoreAdapter.setOnLoadMoreListener(new InvalidCouponLoadMoreListener(this));
        loadMoreAdapter.setAbsListView(invalidList);
        invalidList.setAdapter(loadMoreAdapter);
        invalidList.setPullRefreshEnable(false);
        invalidList.setOnItemClickListener(new ClickLogListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
       // The list is requested only when customerInfo, read from the session in onCreate, is present.
       if (customerInfo != null)
           Request.getCouponList(getActivity(),TAG,customerInfo.getCustomer_Id(),"","",""+page,"200102",couponCallback);
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_coupon_invalid,container,false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // customerInfo stays null when the session lacks it, which skips the first request and
        // makes hasMore report no more pages.
        if(getSession().containsKey("customerInfo"))
            customerInfo= (CustomerInfo) getSession().getSerializable("customerInfo");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews(savedInstanceState);
        initData(savedInstanceState);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
    }

}
