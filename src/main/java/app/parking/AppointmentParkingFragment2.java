/*
 * Shows a reservation screen for one parking lot, taking the lot and car list from fragment
 * arguments and the customer from the app session. After the activity is created, initViews either
 * requests the lot's week schedule through reservedParking, with the result going to
 * WeekParkingCallback, or rebinds a weekParking it already holds. bindWeekParking lays the week
 * entries out as one horizontal row of fixed-width columns and then calls bindPackages.
 * bindPackages either shows the package list already loaded or turns the selected day into a
 * weekday number and requests that day's packages through choseWeek. initData attaches the click
 * listeners for the confirm button, the week grid and the package list.
 */
package app.parking;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CarList;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.model.WeekParking;
import com.lorrato.pshare.model.WeekParkingInfo;
import com.lorrato.pshare.model.WeekParkingPackage;
import com.lorrato.pshare.view.MyListView;
import com.lorrato.pshare.view.button.CustomButton;

import app.adapter.PreferentialPackageAdapter;
import app.adapter.WeekParkingAdapter;

import java.util.ArrayList;
import java.util.List;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class AppointmentParkingFragment2 extends BaseContentFragment {

	String logTag = AppointmentParkingFragment2.class.getSimpleName();
	CarList carList;
	Parking parking;
	private CustomerInfo customerInfo;
	private TextView tipText;
	private GridView dataGridView;
	TextView couponPayText;
	private CustomButton confirmButton;
	private RelativeLayout preferentialLayout;
	WeekParking weekParking;
	List<WeekParkingInfo> weekParkingInfos;
	WeekParkingAdapter infoAdapter;
	View dividerView;
	MyListView packageListView;
	TextView selectCouponText;
	PreferentialPackageAdapter packageAdapter;
	/**
	 * bindPackages matches these labels against WeekParkingInfo.getWeek() and uses the index plus
	 * one as appointmentDate, so the first label gives "1" and the last gives "7"; the order here
	 * fixes those numbers.
	 */
	String[] weekDayNames = new String[] {"周一","周二","周三","周四","周五","周六","周日"};
	/**
	 * While this is empty, bindPackages requests packages for the selected day instead of binding
	 * a list.
	 */
	List<WeekParkingPackage> packageList =new ArrayList<WeekParkingPackage>();
	String price="";
	String appointmentDate="";
	String weekDay="";
	/**
	 * Position in weekParkingInfos of the chosen day; it sets the grid highlight and picks the
	 * entry whose weekday and price are used.
	 */
	int selectedIndex=0;
	/**
	 * Passed to packageAdapter.setSelectedIndex; the starting value -100 can never equal a list
	 * position, which are zero or more.
	 */
	int currentIndex = -100;

	@Override
	protected FragmentInfo getNavigtionUpToFragment() {
		return null;
	}

	@Override
	public boolean isCleanStack() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_appointment_parking_new,
				container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			if (getArguments().containsKey("carlist")) {
				carList = getArguments().getParcelable("carlist");
			}
			if (getArguments().containsKey("parking")) {
				parking =  getArguments().getParcelable("parking");
			}
		}
			if (getSession()!=null&&app.getSession().containsKey("customerInfo")) {
				customerInfo = (CustomerInfo) app.getSession().getSerializable("customerInfo");
			}
		
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are found here because onActivityCreated, which runs later, calls initViews and
		// initData, and both use these widgets.
		findViews(view);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle(R.string.appointment_parking);
		initViews(savedInstanceState);
		initData(savedInstanceState);
	}

	@Override
	protected void findViews(View view) {
		tipText = (TextView) view.findViewById(R.id.text_tip);
		couponPayText = (TextView) view.findViewById(R.id.text_coupon_stop_car_pay);
		confirmButton = (CustomButton) view.findViewById(R.id.btn_confirm);
		packageListView =  view.findViewById(R.id.listview_taocang);
		dataGridView = (GridView) view.findViewById(R.id.gridview_data);
		preferentialLayout=view.findViewById(R.id.relative_preferential_package);
		selectCouponText=view.findViewById(R.id.text_select_coupon_taocan);
		dividerView = view.findViewById(R.id.view_2);
	}

	/**
	 * Requires weekParking to be non-null, because the tip text is read without a check; with no
	 * week entries only the tip is shown.
	 */
	final void bindWeekParking() {
		tipText.setText(weekParking
				.getSharePriceComment());
		if (weekParkingInfos != null
				&& weekParkingInfos.size() > 0) {
			int size = weekParkingInfos.size();
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			float density = dm.density;
			// Each column takes 150dp plus 4dp of spacing. For example, 7 entries at density 2.0
			// give a grid 7*154*2 = 2156 px wide with 300 px columns, so every entry fits in one
			// row that can be wider than the screen.
			int gridviewWidth = (int) (size * (150 + 4) * density);
			int itemWidth = (int) (150 * density);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);

			dataGridView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
			dataGridView.setColumnWidth(itemWidth); // 设置列表项宽
			dataGridView.setStretchMode(GridView.NO_STRETCH);
			dataGridView.setNumColumns(size); // 设置列数量=列表集合数
			infoAdapter = new WeekParkingAdapter(getActivity(),weekParkingInfos);

			dataGridView.setAdapter(infoAdapter);
			// The highlight comes from selectedIndex, so a rebind keeps the day chosen earlier.
			infoAdapter.setSelectedPosition(selectedIndex);
			infoAdapter.notifyDataSetChanged();
			// Packages are only bound when at least one week entry exists, because the request
			// branch of bindPackages indexes weekParkingInfos.
			bindPackages();
		}
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// Without a parking argument nothing is loaded and the grid stays empty.
		if (parking!=null) {
			if ((weekParking==null)) {
				// A request is sent only when no schedule is held yet; otherwise the held data is
				// bound again with no network call.
				Request.reservedParking(getActivity(),logTag, parking.getParkingId(), new WeekParkingCallback(this));
			}else{
				bindWeekParking();
			}
		}
	}

	private void bindPackages() {
		if (packageList!=null&&packageList.size()>0){
			Log.e(logTag,"==11111");
			Log.e(logTag,"pricr=="+price);
			// The cached branch shows the price stored when the day's packages were last
			// requested.
			couponPayText.setText(price);
			dividerView.setVisibility(View.VISIBLE);
			selectCouponText.setText(getString(R.string.you_can_select_down_coupon_taocan));
			packageAdapter = new PreferentialPackageAdapter(getActivity(), packageList, weekParkingInfos);
			packageListView.setAdapter(packageAdapter);
			Log.e(logTag,"currentIndexList=="+currentIndex);
			packageAdapter.setSelectedIndex(currentIndex);
			packageAdapter.notifyDataSetChanged();
		}else {
			Log.e(logTag,"==22222");
			// selectedIndex must be a valid index into weekParkingInfos here, or get throws.
			WeekParkingInfo parkingInfo = weekParkingInfos.get(selectedIndex);
			if (parkingInfo!=null&&parking!=null){
				// If no label matches, appointmentDate keeps its previous value, which starts as
				// the empty string.
				for (int i=0;i<weekDayNames.length;i++){
					if (weekDayNames[i].equals(parkingInfo.getWeek())){
						appointmentDate =String.valueOf(i+1) ;
						Log.e(logTag,"appointmentDate=="+appointmentDate);
						break;
					}
				}
				weekDay=null;
				price=parkingInfo.getPrice();
				Log.e(logTag,"pricr=="+price);
				couponPayText.setText(price);
				// Package results for this weekday number go to PackageListCallback.
				Request.choseWeek(getActivity(),logTag,
						appointmentDate, parking.getParkingId(),new PackageListCallback(this));
			}
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// These run after initViews, so the listeners can be attached before the schedule arrives.
		confirmButton.setOnClickListener(new ParkingOrderClickListener(this));
		dataGridView.setOnItemClickListener(new WeekItemClickListener(this));
		packageListView.setOnItemClickListener(new PackageItemClickListener(this));
	}

}
