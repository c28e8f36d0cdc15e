/*
 * Shows the rental or property query screen, picked by the "orderType" argument, and keeps an
 * order menu item whose icon reflects a cached count. onCreate reads the customer from the app
 * session and the order type from the arguments. onViewCreated binds the views, and only after
 * that does onActivityCreated set the title and service button and request the customer's parking
 * car list. The menu either reads the count cached on MobileApplication.instance or fetches it
 * through SelectCountCallback, which stores it there and calls back into updateMenu. Choosing menu
 * item 1 opens the order record screen for the same order type.
 */
package app.synorix;

import app.adapter.EnterpriseImageAdapter;
import app.adapter.ParkingQueryAdapter;
import app.parking.OrderRecordFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.ParkingInfo;
import com.lorrato.pshare.model.RedCirlceInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.BindingPhoneDialog;
import com.lorrato.pshare.view.MyGridView;
import com.lorrato.pshare.view.MyListView;

import mobi.brisatia.mobile.actionbar.ActionMenu;
import mobi.brisatia.mobile.actionbar.ActionMenuItem;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * 包月查询界面。
 */
public class MonthlyQueryFragment extends BaseContentFragment {
    MyListView vehicleList;
    MyGridView enterpriseGrid;
    EnterpriseImageAdapter carAdapter;
    ParkingQueryAdapter parkingAdapter;
    CustomerInfo customerInfo;
    String orderType;
    private String customerId;
    private ScrollView rentalScroll;
    private ImageView serviceImage;
    BindingPhoneDialog bindingDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The customer comes from the application-wide session; when it is absent customerId stays
        // null, and onMenuActionCreated then skips the count lookup.
        customerInfo=(CustomerInfo)app.getSession().getSerializable("customerInfo");

        if(customerInfo!=null){
            customerId = customerInfo.getCustomer_Id();
        }
        // orderType stays null unless the arguments carry it, and initViews and updateMenu compare
        // it with "13" directly, so the screen relies on callers passing it.
        if(getArguments()!=null){
            if(getArguments().containsKey("orderType")){
                orderType=getArguments().getString("orderType");
                Log.e(TAG, orderType);
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	super.onCreateView(inflater, container, savedInstanceState);
    	return inflater.inflate(R.layout.fragment_monthly_query, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    protected boolean onMenuActionCreated(ActionMenu menu) {
        Log.e(TAG, "onMenuActionCreated");
        super.onMenuActionCreated(menu);
        // Item 1 starts with the plain icon; updateMenu may later swap it for the order_image_r
        // variant.
        menu.addMenu(1, R.string.order_order, R.drawable.order_image, 1);
        //获取是否有小红点
        if(!TextUtils.isEmpty(customerId)){
            // A count already cached on the application is reused; otherwise it is fetched, and
            // SelectCountCallback caches it before updating this same menu.
            if(MobileApplication.instance.getRedCircleInfo()==null){
                Request.selectCount(getActivity(),TAG,customerId,new SelectCountCallback(this,menu));
            }else{
                updateMenu(menu);
            }
        }
        return true;
    }

    /**
     * Picks the monthly count for order type "13" and the equity count for any other type. When
     * that count is positive, for example 2, the menu is cleared and item 1 is re-added with the
     * order_image_r icon; at 0 the plain icon from onMenuActionCreated stays. Clearing first keeps
     * a single item 1 in the menu.
     */
    final void updateMenu(final ActionMenu menu){
        final RedCirlceInfo redCirlceInfo =MobileApplication.instance.getRedCircleInfo();
        if(orderType.equals("13")){
            if(redCirlceInfo.getMonthly()>0){
                if(menu.size()>0){
                    menu.clear();
                }
                menu.addMenu(1, R.string.order_order, R.drawable.order_image_r, 1);
            }
        }else{
            if(redCirlceInfo.getEquity()>0){
                if(menu.size()>0){
                    menu.clear();
                }
                menu.addMenu(1,R.string.order_order,R.drawable.order_image_r,1);
            }
        }
    }
    @Override
    public boolean onMenuActionSelected(ActionMenuItem item) {
        // Item 1 is the order entry added in onMenuActionCreated; the current order type is
        // forwarded in the bundle under "orderType".
        switch (item.getId()) {
            case 1:
                final Bundle bundle = new Bundle();
                bundle.putString("orderType",orderType);
                replaceFragment(OrderRecordFragment.class,"OrderRecordFragment",bundle);
                break;
            default:
                break;
        }
        return super.onMenuActionSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onViewCreated, so the views bound by findViews are ready for initViews.
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(final View view) {
        enterpriseGrid=(MyGridView)view.findViewById(R.id.gv_enterprise);
        vehicleList=(MyListView) view.findViewById(R.id.lv_vehicle);
        rentalScroll = (ScrollView) view.findViewById(R.id.scroll_rental);
        serviceImage = (ImageView) view.findViewById(R.id.image_service);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Order type "13" selects the rental query title, and every other value selects the
        // property query title.
        if(orderType.equals("13")){
            setTitle(getString(R.string.rental_query));

        }else{
            setTitle(getString(R.string.property_query));
        }
        serviceImage.setOnClickListener(new ServiceClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Requests the car list for this customer and order type; the response goes to
        // BindCarListCallback, which holds this fragment.
        Request.getParkingCarlist(getActivity(), TAG, customerId,orderType, new BindCarListCallback(this));
    }
    /**
     * Registers a vehicle through registByOther with the given values; parkingInfo is not sent but
     * is handed to CustomerInfoCallback together with this fragment.
     */
    public void registerVehicle(String customerNumber, String vehicleNumber, String areaId, String plateNumberColor, String pass, ParkingInfo parkingInfo) {
        Request.registByOther(getContext(), TAG, customerNumber, vehicleNumber, areaId, plateNumberColor, pass, new CustomerInfoCallback(this, parkingInfo));
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }
    @Override
    public boolean isCleanStack() {
        return false;
    }
}
