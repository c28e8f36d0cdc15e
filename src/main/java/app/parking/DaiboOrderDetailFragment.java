/*
 * Shows one valet order at a time, out of the list returned for the session's customer, with its
 * status steps, photos, times and an action button. When the activity is created it loads the
 * orders once, picking the order whose car number came in the arguments. Two timers then start:
 * one re-queries the orders every 5 s, the other refreshes the elapsed-time text every second, and
 * each hops to the UI thread before touching views. Both order callbacks store the list in orders
 * and call updateView. updateView reads currentIndex, the position shared with the arrow buttons,
 * the status button and GettingCarCallback. The timers stop in onDestroyView.
 */
package app.parking;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.button.CustomButton;
import com.qiyukf.unicorn.api.Unicorn;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.adapter.ImageListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.region.DateUtils;
import mobi.brisatia.mobile.actionbar.ActionMenu;
import mobi.brisatia.mobile.actionbar.ActionMenuItem;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import mobi.brisatia.mobile.utils.StringUtils;

public class DaiboOrderDetailFragment extends BaseContentFragment implements View.OnClickListener{

	private LinearLayout topLeftLayout;
	private LinearLayout topRightLayout;
	private TextView carNumberText;
	private ImageView headIcon;
	private LinearLayout callPhoneLayout;
	private TextView jiecheTimeText;
	private TextView predictGetCarTimeText;
	private TextView stopedTimeText;
	private TextView outGetCarTimeText;
	private TextView paymentMoneyText;
	private GridView carImageGrid;
	/**
	 * Package-visible so the order callbacks can hide it when the order list comes back empty.
	 */
	ScrollView contentScroll;
	private SeekBar statusSeekBar;
	private CustomButton daiboStatusButton;
	private TextView stewardNameText;
	/**
	 * Read by CallButtonClickListener, so the dialled number is whatever updateView last set here.
	 */
	TextView phoneNumberText;
	
	/**
	 * Taken from the session in onCreate; while null, no order query is ever sent and the screen
	 * gets no data.
	 */
	private CustomerInfo customer;
	/**
	 * Car number from the fragment arguments; only the first load uses it, to pick the starting
	 * order.
	 */
	private String carNumberArg;
	/**
	 * The visible page of photos; it is passed to the adapter once in findViews, then refilled in
	 * place by refreshImages followed by notifyDataSetChanged.
	 */
	private List<String> displayImages = new ArrayList<String>();
	private ImageListAdapter imageAdapter;
	private LinearLayout leftCarImageLayout;
	private LinearLayout rightCarImageLayout;
	private RelativeLayout gridViewLayout;
	private LinearLayout centerLayout;
	private TextView orderNumberText;
	private LinearLayout parkingLengthLayout;
	private LinearLayout appointmentTimeLayout;
	/**
	 * Latest list from either order callback; null until the first successful load, and never set
	 * to an empty list.
	 */
	List<CommonOrderInfo> orders;
	
	/**
	 * Number of photos shown per page in the grid.
	 */
	private int imagePageSize = 3;
	/**
	 * Position in orders of the shown order; arrow clicks can push it out of range, and updateView
	 * clamps it back.
	 */
	int currentIndex = 0;
	private Timer parkerTimer;
	private TimerTask parkerTimerTask;
	private Timer countdownTimer;
	private TimerTask countdownTimerTask;

	/**
	 * Parallel to carStatusTexts: one label per status step, five in all, matching the indexes
	 * highlightStatus takes.
	 */
	private int[] carStatusIds = {R.id.text_car_status_1,R.id.text_car_status_2,R.id.text_car_status_3,
			R.id.text_car_status_4,R.id.text_car_status_5};
	private TextView[] carStatusTexts = new TextView[carStatusIds.length];
    
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// carNumber is optional; without it the first load leaves currentIndex at 0.
		if(getArguments()!=null&&getArguments().containsKey("carNumber")){
			carNumberArg = getArguments().getString("carNumber");
		}
		
		if(getSession()!=null&&getSession().containsKey("customerInfo")){
			customer = (CustomerInfo) getSession().getSerializable("customerInfo");
		}
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_my_daibo_order_detail, container, false);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		findViews(view);
	}

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews starts the first load and initData the timers; both use getActivity, so they
        // run here rather than in onViewCreated.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }
	@Override
	protected void findViews(View view) {
		setTitle(R.string.my_daibo_order);
		
		contentScroll = (ScrollView) view.findViewById(R.id.scroll_content);
		topLeftLayout = (LinearLayout) view.findViewById(R.id.linear_top_left);
		topRightLayout = (LinearLayout) view.findViewById(R.id.linear_top_right);
		carNumberText = (TextView) view.findViewById(R.id.text_car_number);
		statusSeekBar = (SeekBar) view.findViewById(R.id.seekbar_status);
		headIcon = (ImageView) view.findViewById(R.id.image_head_icon);
		stewardNameText = (TextView) view.findViewById(R.id.text_steward_name);
		callPhoneLayout = (LinearLayout) view.findViewById(R.id.linear_call_phone);
		phoneNumberText = (TextView) view.findViewById(R.id.text_phone_number);
		jiecheTimeText = (TextView) view.findViewById(R.id.text_jieche_time);
		predictGetCarTimeText = (TextView) view.findViewById(R.id.text_predict_get_car_time);
		stopedTimeText = (TextView) view.findViewById(R.id.text_stoped_time);
		outGetCarTimeText = (TextView) view.findViewById(R.id.text_out_get_car_time);
		paymentMoneyText = (TextView) view.findViewById(R.id.text_current_payment_money);
		gridViewLayout = (RelativeLayout) view.findViewById(R.id.relative_gridview_image);
		leftCarImageLayout = (LinearLayout) view.findViewById(R.id.linear_left_car_image);
		rightCarImageLayout = (LinearLayout) view.findViewById(R.id.linear_right_car_image);
		carImageGrid = (GridView) view.findViewById(R.id.gridview_car_image);
		centerLayout = (LinearLayout) view.findViewById(R.id.linear_center);
		daiboStatusButton = (CustomButton) view.findViewById(R.id.btn_daibo_status);
		parkingLengthLayout = (LinearLayout) view.findViewById(R.id.linear_parking_length);
		appointmentTimeLayout = (LinearLayout) view.findViewById(R.id.linear_yuyue_time);
		orderNumberText = (TextView) view.findViewById(R.id.text_order_number);
		
		for (int i = 0; i < carStatusIds.length; i++) {
			carStatusTexts[i] = (TextView) view.findViewById(carStatusIds[i]);
		}
		// The seek bar only displays status progress, so user dragging is blocked.
		statusSeekBar.setEnabled(false);
		
		topLeftLayout.setOnClickListener(this);
		topRightLayout.setOnClickListener(this);
		callPhoneLayout.setOnClickListener(this);
		gridViewLayout.setOnClickListener(this);
		leftCarImageLayout.setOnClickListener(this);
		rightCarImageLayout.setOnClickListener(this);
		daiboStatusButton.setOnClickListener(this);

		// Grid positions are relative to the current page; the listener adds imageOffset.
		carImageGrid.setOnItemClickListener(new ImageItemClickListener2(this));
		
		// 初始化适配器
		imageAdapter = new ImageListAdapter(getActivity(), displayImages);
		carImageGrid.setAdapter(imageAdapter);
	}
	
	@Override
	protected void initViews(Bundle savedInstanceState) {
		// true selects the order matching carNumberArg once the list arrives.
		loadOrders(true);
	}
	@Override
	protected void initData(Bundle savedInstanceState) {
		startParkerRefresh();
		startCountdown();
	}

	private void startParkerRefresh(){
		if(parkerTimer==null){
			parkerTimer = new Timer();
		}
		if(parkerTimerTask == null){
			parkerTimerTask = new ParkerRefreshTask(this);
		}
		// The first run comes after 1 s, then one every 5 s. Timer.schedule throws
		// IllegalStateException on a cancelled timer or an already scheduled task, so stopTimers
		// nulls both fields and a later start builds new ones.
		parkerTimer.schedule(parkerTimerTask, 1000,5000);
	} 
	private void startCountdown() {
		if(countdownTimer==null){
			countdownTimer = new Timer();
		}
		if(countdownTimerTask == null){
			countdownTimerTask = new CountdownTask(this);
		}
		// Ticks every second after a 1 s delay.
		countdownTimer.schedule(countdownTimerTask, 1000,1000);
	}
	/**
	 * Called each second on the UI thread. It does nothing until orders is loaded, or while
	 * currentIndex is out of range after an arrow click and before the reload clamps it.
	 */
	final void updateCountdownView() {
		if(orders==null||orders.size()<=0){
			return ;
		}
		if(currentIndex>=0&&currentIndex<orders.size()){
			CommonOrderInfo commonOrderInfo = orders.get(currentIndex);
			// Now minus the expected pickup time, or -1 when the date is empty or unparsable, so
			// the row shows only once that time has passed. Example: pickup 10:00:00 and now
			// 10:01:05 gives 65000 ms, shown as 00:01:05.
			long proceTime = elapsedMillis(commonOrderInfo.getOrderEndDate());
			if(proceTime>0){
				appointmentTimeLayout.setVisibility(View.VISIBLE);
				outGetCarTimeText.setText(formatDuration(proceTime));
			}else{
				appointmentTimeLayout.setVisibility(View.GONE);
			}
			
			// For statuses 4, 14, 15, 8 and 9 the parked-duration text counts up from the actual
			// begin date; other statuses leave it as it was.
			if(commonOrderInfo.getOrderStatus().equals("4")
					||commonOrderInfo.getOrderStatus().equals("14")
					||commonOrderInfo.getOrderStatus().equals("15")){
				stopedTimeText.setText(formatElapsed(commonOrderInfo.getActualBeginDate()));
			}else if(commonOrderInfo.getOrderStatus().equals("9")
					||commonOrderInfo.getOrderStatus().equals("8")){
				stopedTimeText.setText(formatElapsed(commonOrderInfo.getActualBeginDate()));
			}
		}
	}

	/**
	 * Each step checks for null, so this also works when nothing was started.
	 */
	private void stopTimers() {
		if(parkerTimerTask != null){
			parkerTimerTask.cancel();
		}
		
		if(parkerTimer !=null){
			parkerTimer.cancel();
		}
		parkerTimerTask = null;
		parkerTimer = null;

		if(countdownTimerTask != null){
			countdownTimerTask.cancel();
		}
		
		if(countdownTimer !=null){
			countdownTimer.cancel();
		}
		countdownTimerTask = null;
		countdownTimer = null;
	}

	/**
	 * Same query as loadOrders, but ParkerOrdersCallback shows no loading dialog, ignores failures
	 * and keeps currentIndex instead of re-selecting by car number.
	 */
	final void refreshParker() {
		if(customer!=null){
			Request.queryParkerById(getActivity(), TAG,customer.getCustomer_Id(),"",new ParkerOrdersCallback(this));
		}
	}

	/**
	 * Results arrive asynchronously in OrdersLoadCallback, which shows a loading dialog and then
	 * calls updateView.
	 */
	private void loadOrders(boolean selectByCarNumber) {
		if(customer!=null){
			Request.queryParkerById(getActivity(), TAG,customer.getCustomer_Id(),"",new OrdersLoadCallback(this,selectByCarNumber));
		}
	}
	/**
	 * Precondition: orders is non-empty, which both callbacks check. With an empty list the clamp
	 * would give -1 and get would throw.
	 */
	final void updateView(List<CommonOrderInfo> orders,boolean selectByCarNumber){
		int size = orders.size();
		// Matching stops at the first order with the argument car number; if none matches, the
		// previous currentIndex stays.
		if(selectByCarNumber&&!TextUtils.isEmpty(carNumberArg)){
			for (int i = 0; i < size; i++) {
				if(carNumberArg.equals(orders.get(i).getCarNumber())){
					currentIndex = i;
					break;
				}
			}
		}
		// Clamp into 0..size-1. A left click at index 0 gives -1, which becomes 0; a right click
		// past the last of 3 orders gives 3, which becomes 2.
		if(currentIndex<0){
			currentIndex = 0;
		}
		if(currentIndex>size-1){
			currentIndex = size-1;
		}
		
		Log.e(TAG, "updateView currentIndex ="+currentIndex);
		CommonOrderInfo commonOrderInfo = orders.get(currentIndex);
		// The status string picks the button text and state, photo grid visibility, seek bar
		// progress (1 to 5) and highlighted step (0 to 4). A status other than 1, 2, 4, 14, 15, 8,
		// 9 or 5 leaves these views as the previous order set them.
		if(commonOrderInfo.getOrderStatus().equals("1")){
			daiboStatusButton.setText(R.string.cancel_daibo);
			daiboStatusButton.setEnabled(true);
			
			gridViewLayout.setVisibility(View.GONE);
			statusSeekBar.setProgress(1);
			highlightStatus(0);
			parkingLengthLayout.setVisibility(View.GONE);
		}else if(commonOrderInfo.getOrderStatus().equals("2")){
			daiboStatusButton.setText(R.string.button_make_car);
			daiboStatusButton.setEnabled(true);
			
			gridViewLayout.setVisibility(View.VISIBLE);
			statusSeekBar.setProgress(2);
			highlightStatus(1);
			parkingLengthLayout.setVisibility(View.GONE);
		}else if(commonOrderInfo.getOrderStatus().equals("4")
				||commonOrderInfo.getOrderStatus().equals("14")
				||commonOrderInfo.getOrderStatus().equals("15")){
			daiboStatusButton.setText(R.string.button_make_car);
			daiboStatusButton.setEnabled(true);
			
			gridViewLayout.setVisibility(View.VISIBLE);
			statusSeekBar.setProgress(3);
			highlightStatus(2);
			parkingLengthLayout.setVisibility(View.VISIBLE);
		}else if(commonOrderInfo.getOrderStatus().equals("9")
				||commonOrderInfo.getOrderStatus().equals("8")){
			gridViewLayout.setVisibility(View.VISIBLE);
			daiboStatusButton.setEnabled(false);
			daiboStatusButton.setText(R.string.already_appointment_get_car);
			statusSeekBar.setProgress(4);
			highlightStatus(3);
			parkingLengthLayout.setVisibility(View.VISIBLE);
		}else if(commonOrderInfo.getOrderStatus().equals("5")){
			gridViewLayout.setVisibility(View.VISIBLE);
			daiboStatusButton.setEnabled(false);
			statusSeekBar.setProgress(5);
			daiboStatusButton.setText(R.string.order_finish);
			highlightStatus(4);
			parkingLengthLayout.setVisibility(View.GONE);
		}
		
		// The photos are the comma-separated validate images followed by the parking images, and
		// paging restarts at the first one.
		allImages.clear();
		if (!TextUtils.isEmpty(commonOrderInfo.getValidateImagePath())) {
			String[] images = commonOrderInfo.getValidateImagePath().split(",");
			for (String image : images) {
				allImages.add(image);
			}
		}
		if (!TextUtils.isEmpty(commonOrderInfo.getParkingImagePath())) {
			String[] images = commonOrderInfo.getParkingImagePath().split(",");
			for (String image : images) {
				allImages.add(image);
			}
		}
		imageOffset = 0;
		refreshImages();
		
		carNumberText.setText(commonOrderInfo.getCarNumber());
		// Without a parker head URL the bundled avatar is used; otherwise ImageLoader loads the
		// URL into the view.
		if (TextUtils.isEmpty(commonOrderInfo.getParkerHead())) {
			headIcon.setImageResource(R.drawable.userhead);
		} else {
			ImageLoader.getInstance().displayImage(commonOrderInfo.getParkerHead(), headIcon);
		}
		// Each header line is a string-resource prefix followed by the raw order field.
		StringBuffer sb = new StringBuffer();
		sb.append(getString(R.string.text_car_steward_title_));
		sb.append(commonOrderInfo.getParkerName());
		stewardNameText.setText(sb.toString());
		phoneNumberText.setText(commonOrderInfo.getParkerMobile());
		
		StringBuffer orderSb = new StringBuffer();
		orderSb.append(getString(R.string.order_number));
		orderSb.append(commonOrderInfo.getOrderId());
		orderNumberText.setText(orderSb.toString());
		
		StringBuffer sb_jieche = new StringBuffer();
		sb_jieche.append(getString(R.string.jieche_time_));
		sb_jieche.append(commonOrderInfo.getOrderBeginDate());
		jiecheTimeText.setText(sb_jieche.toString());
		StringBuffer sb_predicket = new StringBuffer();
		sb_predicket.append(getString(R.string.predict_get_car_time_));
		sb_predicket.append(commonOrderInfo.getOrderEndDate());
		predictGetCarTimeText.setText(sb_predicket.toString());
		
		paymentMoneyText.setText(commonOrderInfo.getAmountPayable());
	}
	/**
	 * Returns now minus the given yyyy-MM-dd HH:mm:ss date as hh:mm:ss text, or an empty string
	 * when the date is empty or fails to parse. Callers pass the actual begin date, so it shows
	 * the time since parking started.
	 */
	private String formatElapsed(String orderEndDate) {
		String proceTime = "";
		try {
			if(StringUtils.isEmpty(orderEndDate)){
				proceTime = "";
			}else{
				Date endDate = DateUtils.parse(orderEndDate, "yyyy-MM-dd HH:mm:ss");
				Date currentD = new Date();
				
				long end = endDate.getTime();
				long current = currentD.getTime();
				long proceTimeLong = current-end;
				proceTime = formatDuration(proceTimeLong);
			}
		} catch (ParseException e) {
			Log.e(TAG, "e ="+e);
			proceTime = "";
		}
		return proceTime;
	}
	/**
	 * Like formatElapsed but returns the raw millisecond difference. Its -1 result for an empty or
	 * unparsable date is also rejected by the caller's greater-than-zero test.
	 */
	private long elapsedMillis(String orderEndDate) {
		long proceTim = -1;
		try {
			if(StringUtils.isEmpty(orderEndDate)){
				proceTim = -1;
			}else{
				Date endDate = DateUtils.parse(orderEndDate, "yyyy-MM-dd HH:mm:ss");
				Date currentD = new Date();
				long end = endDate.getTime();
				long current = currentD.getTime();
				proceTim = current-end;
			}
		} catch (ParseException e) {
			Log.e(TAG, "e ="+e);
		}
		return proceTim;
	}
	/**
	 * 转换时间
	 */
	private String formatDuration(long millis){
		// Example: 3723000 ms gives hour 1, minute (3723000-3600000)/60000 = 2 and sec 3, so
		// 01:02:03. Hours are not capped at 24, and %02d only pads, so 100 hours prints as 100.
		long hour = millis/3600000;
		long minute = (millis-60*hour*60*1000)/(1000*60);
		long sec = (millis-60*hour*60*1000-60*minute*1000)/1000;
		// Carry 60 or more seconds into minutes, then 60 or more minutes into hours, keeping each
		// field below 60.
		if(sec>=60){
			minute = minute+(sec/60);
			sec= sec%60;
		}
		if(minute>=60){
			hour = hour + minute/60;
			minute = minute%60;
		}
		return String.format("%02d:%02d:%02d", hour,minute,sec);
	}

	@Override
	protected FragmentInfo getNavigtionUpToFragment() {
		return null;
	}
	
	/**
	 * Gives the label at index the first colour resource and every other label the second. An
	 * index of -1 or 5 and above leaves all labels in the second colour.
	 */
	private void highlightStatus(int index){
		for (int i = 0; i < carStatusTexts.length; i++) {
			if(i==index){
				carStatusTexts[i].setTextColor(getResources().getColor(R.color.color_39d5b8));
			}else{
				carStatusTexts[i].setTextColor(getResources().getColor(R.color.color_c8c8c8));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Arrow clicks only move currentIndex and reload with selectByCarNumber false. updateView
		// clamps the index, so at either end the same order just reloads.
		if(topLeftLayout == v){
			currentIndex = currentIndex-1;
			loadOrders(false);
		}else if(topRightLayout == v){
			currentIndex = currentIndex+1;
			loadOrders(false);
		}else if(callPhoneLayout == v){
			// The confirm button dials through CallButtonClickListener, the cancel button gets no
			// listener, and the dialog is not cancelable.
			final CommonDialog dialog = CommonDialog.creatDialog(getActivity());
			dialog.setMessage(phoneNumberText.getText().toString());
			dialog.setLeftButtonInfo(getString(R.string.cancel), null);
			dialog.setRightButtonInfo(getString(R.string.call_call), new CallButtonClickListener(this));
			dialog.setCancelable(false);
			dialog.show();
		}else if(gridViewLayout == v){
			
		}else if(leftCarImageLayout == v){
			// Previous moves by one photo, not a whole page, and stops at offset 0.
			if (imageOffset == 0) {

			} else {
				imageOffset--;
				refreshImages();
			}
		}else if(rightCarImageLayout == v){
			// Next stops once the last photo is on screen. With 5 photos the offset can reach 5 -
			// 3 = 2; with 3 or fewer it never moves.
			if (imageOffset >= allImages.size() - imagePageSize) {

			} else {
				imageOffset++;
				refreshImages();
			}
		}else if(daiboStatusButton == v){
			performStatusAction();
		}
	}
	/**
	 * Acts on the shown order: status 1 sends a cancel request, statuses 2, 4, 14 and 15 request
	 * the car, and other statuses do nothing. The range check covers clicks before orders loads or
	 * while an arrow click has left currentIndex out of range.
	 */
	private void performStatusAction() {
		
		Log.e(TAG, "updateView currentIndex ="+currentIndex);
		if(orders==null||currentIndex<0||currentIndex>=orders.size()){
			return;
		}
		CommonOrderInfo commonOrderInfo = orders.get(currentIndex);
		Log.e(TAG, "btnClick commonOrderInfo.status = "+commonOrderInfo.getOrderStatus());
		Log.e(TAG, "btnClick commonOrderInfo.carNumber = "+commonOrderInfo.getCarNumber());
		if(commonOrderInfo.getOrderStatus().equals("1")){
			Request.getCancelOrder(getActivity(), TAG,commonOrderInfo.getOrderId(), new CancelOrderCallback(this));
		} else if (commonOrderInfo.getOrderStatus().equals("4")
				|| commonOrderInfo.getOrderStatus().equals("14")
				|| commonOrderInfo.getOrderStatus().equals("15")
				|| commonOrderInfo.getOrderStatus().equals("2")) {
			Request.gettingCar(getActivity(), TAG,commonOrderInfo.getOrderId(), new GettingCarCallback(this));
		}
	}
	
	/**
	 * Every photo path of the shown order; ImageItemClickListener2 hands this full list to the
	 * viewer.
	 */
	List<String> allImages = new ArrayList<String>();
	/**
	 * Index in allImages of the first visible photo.
	 */
	int imageOffset = 0;

	/**
	 * Copies allImages from imageOffset up to min(imageOffset + 3, size) into displayImages, then
	 * tells the adapter to redraw. Example: 5 photos at offset 2 show photos 2, 3 and 4.
	 */
	private void refreshImages() {
		displayImages.clear();
		int index = imageOffset + imagePageSize ;
		if(index<allImages.size()){
			}else{
				index = allImages.size();
			}
		for (int j = imageOffset ; j < index; j++) {
				displayImages.add(allImages.get(j));
			}
		imageAdapter.notifyDataSetChanged();
		Log.d("showImage", displayImages.toString());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stopping here keeps the timers from posting updates against views that no longer exist.
		stopTimers();
	}

	@Override
	protected boolean onMenuActionCreated(ActionMenu menu) {
		super.onMenuActionCreated(menu);
		// Adds menu item id 1, which onMenuActionSelected matches.
		menu.addMenu(1, R.string.kefu_liaotian_test,
				R.drawable.customerservice_menu, 1);
		return true;
	}

	@Override
	protected boolean onMenuActionSelected(ActionMenuItem item) {
		switch (item.getId()) {
		case 1:
			// Opens Unicorn's service activity only when the service reports itself available;
			// otherwise the click does nothing beyond the super call.
			if (Unicorn.isServiceAvailable()) {
				Unicorn.openServiceActivity(getActivity(),
						getString(R.string.kefu_liaotian_test), null);
			}
			break;


		}
		return super.onMenuActionSelected(item);
	}

}
