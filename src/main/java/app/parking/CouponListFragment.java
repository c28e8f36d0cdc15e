/*
 * Shows the signed-in customer's coupons in a paged list, with a box for exchanging a coupon code
 * and a link to the invalid-coupon screen. The customer comes from the session in onCreate; views
 * are bound in onViewCreated, then wired in onActivityCreated, which loads the data. Paging state
 * lives in page and coupons, shared with CouponListCallback, CouponLoadMoreListener and
 * ExchangeCallback through the single couponCallback. A successful exchange resets both and starts
 * again from page 1.
 */
package app.parking;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.CouponAdapter;

import com.lorrato.pshare.MobileApplication;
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

public class CouponListFragment extends BaseContentFragment {
    public EditText couponCodeEdit;
    public TextView couponAmountText;
    public Button exchangeButton;
    public LinearLayout noCouponLayout;
    public PullRefreshListView enableList;
    public LinearLayout invalidButtonLayout;
     CouponAdapter couponAdapter;
     LoadMoreAdapter<CouponNew> loadMoreAdapter;
     CustomerInfo customerInfo;
     /**
      * Next page to request, starting at 1; CouponListCallback sets it to -1 once a page with
      * fewer than 10 coupons arrives.
      */
     int page=1;
     /**
      * Every coupon loaded so far. It belongs to the fragment instance, so a rebuilt view can be
      * refilled without a new request.
      */
     List<CouponNew> coupons=new ArrayList<CouponNew>();
     /**
      * Created with the fragment, so every request for this list reports to this same callback.
      */
     ApiCallback<List<CouponNew>> couponCallback=new CouponListCallback(this);
    @Override
    protected void findViews(View view) {

        couponCodeEdit= (EditText) view.findViewById(R.id.et_coupon_code);
        couponAmountText= (TextView) view.findViewById(R.id.tv_coupons_amount);
        exchangeButton= (Button) view.findViewById(R.id.btn_coupon_exchange);
        noCouponLayout= (LinearLayout) view.findViewById(R.id.ll_no_coupon);
        enableList= (PullRefreshListView) view.findViewById(R.id.list_enable);
        invalidButtonLayout= (LinearLayout) view.findViewById(R.id.linear_invalid);


    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.my_coupon));
        invalidButtonLayout.setOnClickListener(new OpenInvalidCouponListener(this));
        couponAdapter=new CouponAdapter(getActivity());
        // The load-more adapter wraps couponAdapter and asks CouponLoadMoreListener for further
        // pages; pull-to-refresh is turned off.
        loadMoreAdapter=new LoadMoreAdapter<>(couponAdapter);
        loadMoreAdapter.setIsPullMode(false);
        loadMoreAdapter.setOnLoadMoreListener(new CouponLoadMoreListener(this));
        loadMoreAdapter.setAbsListView(enableList);
        enableList.setAdapter(loadMoreAdapter);
        enableList.setPullRefreshEnable(false);
        enableList.setOnItemClickListener(new CouponItemClickListener(this));
        exchangeButton.setOnClickListener(new ExchangeClickListener(this));
        // A code scanned in the payment centre arrives as "QRCODE", ready to be exchanged.
        if (getArguments() != null) {
            couponCodeEdit.setText(getArguments().getString("QRCODE"));
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The close request is sent only while the shared flag is false and a customer is known;
        // CloseRedDotCallback sets the flag on success.
        if (MobileApplication.appState.isRedDotClosed()) {
          Log.e(TAG,"====用户浏览过后调用此接口清除小红点");
        } else {
            if (customerInfo != null)
                Request.getCloseRedDot(getActivity(), TAG, customerInfo.getCustomer_Id(),new CloseRedDotCallback(this));
        }
     // Coupons already held are shown again instead of being requested. Page keeps its value, so
     // load-more continues where it stopped.
     if(coupons.size()>0){
         loadMoreAdapter.addMoreData(coupons);
         couponAmountText.setText(""+coupons.size());
     }else if (customerInfo != null) {
         // The list is requested only when customerInfo is present.
         Request.getCouponList(getActivity(), TAG,customerInfo.getCustomer_Id(),"","",""+page,"100201",couponCallback);

     }

    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_coupon,container,false);
        return view;
    }
    /**
     * Sets listView's height to the sum of every item's measured height plus the dividers between
     * items. Example: three 50 px items with a 2 px divider give 150 + 2 × 2 = 154 px.
     */
    public void setListViewHeight(ListView listView){
        ListAdapter listAdapter=listView.getAdapter();
        if(listAdapter!=null){
            int totalHeight=0;
            for (int i=0,len=listAdapter.getCount();i<len;i++){
              View listItem= listAdapter.getView(i,null,listView);
                listItem.measure(0,0);
                totalHeight+=listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params=listView.getLayoutParams();
            params.height=totalHeight+(listView.getDividerHeight()*(listAdapter.getCount()-1));
            listView.setLayoutParams(params);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Without "customerInfo" in the session the field stays null, and the red-dot, list and
        // exchange requests are all skipped.
        if(getSession().containsKey("customerInfo"))
            customerInfo= (CustomerInfo) getSession().getSerializable("customerInfo");




    }

}
