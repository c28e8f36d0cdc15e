/*
 * Shows a parking voucher from the fragment arguments and lists every booked day in a list view.
 * onCreate reads the voucher, and the session customer record if there is a session. onViewCreated
 * binds views through findViews. onActivityCreated sets the title and then calls initViews, which
 * fills the views. initViews splits the comma-separated appointment dates into one VouchInfo per
 * day and hands them to a ParkingDateAdapter. Each entry carries the date plus the parent's Monday
 * to Friday begin and end times. onDestroyView stops the waiting animation, and onDestroy drops
 * the voucher and the formatted code.
 */
package app.parking;

import android.annotation.TargetApi;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.Utils;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.VouchInfo;
import com.lorrato.pshare.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ParkingDateAdapter;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import app.region.BarcodeUtil;

/**
 * 车位凭证（新）
 *
 */
public class ParkingCredentialsNewFragment extends BaseContentFragment {
	private TextView addressTitle;
	private TextView carNumber;
	private ImageView noImage;
	private ImageView yesImage;
	private ImageView failureImage;
	private TextView parkingYards;
	// 二维码
	private ImageView qrCodeImage;
	// 条码
	private ImageView barCodeImage;
	/**
	 * Set in onCreate only when the arguments hold the "vouchInfo" key. While it is null,
	 * initViews fills nothing and onDestroyView skips the animation.
	 */
	private VouchInfo vouchInfo;
	private CustomerInfo customerInfo;
	/**
	 * Dashed once from the parking code and then reused by later calls to initViews on the same
	 * instance, so the dashes are never inserted twice.
	 */
	private StringBuffer parkingCodeBuffer;
	// 说明
	private TextView content2;
	private TextView explanationText;
	/**
	 * Gets a new ParkingDateAdapter each time initViews runs with a non-empty appointment date.
	 * With no date it gets no adapter.
	 */
	private MyListView scheduleList;
	private ParkingDateAdapter scheduleAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getSession() != null) {
			customerInfo = (CustomerInfo) app.getSession().getSerializable("customerInfo");
		}
		if (getArguments() != null && getArguments().containsKey("vouchInfo")) {
			vouchInfo = getArguments().getParcelable("vouchInfo");
			Log.e(TAG, "vouchInfo==" + vouchInfo.toString());
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (vouchInfo != null) {
			// Casts image_no's background to AnimationDrawable, the same drawable initViews starts
			// for statuses other than "1" or "2", and stops it if it is running.
			AnimationDrawable pAnimDrawable = (AnimationDrawable) noImage.getBackground();
			if (pAnimDrawable.isRunning()) {
				pAnimDrawable.stop();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_parking_credentials_new, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		findViews(view);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle(R.string.parking_certificate);
		// findViews has already run from onViewCreated, so every field used by initViews is bound.
		initViews(savedInstanceState);
		initData(savedInstanceState);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	protected void findViews(View view) {
		addressTitle = (TextView) view.findViewById(R.id.text_addr_title);
		carNumber = (TextView) view.findViewById(R.id.text_car_number);
		noImage = (ImageView) view.findViewById(R.id.image_no);
		yesImage = (ImageView) view.findViewById(R.id.image_yes);
		failureImage = (ImageView) view.findViewById(R.id.image_failure);
		parkingYards = (TextView) view.findViewById(R.id.text_parking_yards);
		content2 = (TextView) view.findViewById(R.id.text_content2);
		qrCodeImage = (ImageView) view.findViewById(R.id.image_Qr_code);
		barCodeImage = (ImageView) view.findViewById(R.id.image_Bar_code);
		explanationText = (TextView) view.findViewById(R.id.text_shouming);
		scheduleList = (MyListView) view.findViewById(R.id.listview);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// Nothing below runs without a voucher.
		if(vouchInfo != null) {
			addressTitle.setText(vouchInfo.getParkingName());
			carNumber.setText(vouchInfo.getCarNumber());
			// A null or empty comment hides the explanation label and blanks the comment text.
			if(TextUtils.isEmpty(vouchInfo.getSharePriceComment())){
				explanationText.setVisibility(View.GONE);
				content2.setText("");
			}else{
				explanationText.setVisibility(View.VISIBLE);
				content2.setText(vouchInfo.getSharePriceComment());
			}
			//车位号码
			String code=vouchInfo.getParkingCode();
			if(!TextUtils.isEmpty(code)){
				if(parkingCodeBuffer==null){
					parkingCodeBuffer=new StringBuffer(code);
					// Insert at index 4 first so the index-2 insert does not shift it. For
					// example, 123456 becomes 12-34-56. Codes shorter than four characters are
					// shown as they are.
					if (code.length() >= 4) {
						parkingCodeBuffer.insert(4, "-");
						parkingCodeBuffer.insert(2, "-");
					}
				}
				parkingYards.setText(parkingCodeBuffer.toString());
			}
			//预约日期列表
			String date = vouchInfo.getAppointmentDate();
			Log.e(TAG, "date=="+date);
			if(!TextUtils.isEmpty(date)){
				List<VouchInfo> dateList = new ArrayList<>();
				dateList.clear();
				// Splitting on commas gives one entry per day. For example, two dates separated by
				// one comma give two list rows. A value made only of commas splits to an empty
				// array, and the else branch then builds one entry holding the raw string.
				String[] strName = date.split(",");
				if(strName!=null&&strName.length>0){
					for (int i = 0; i < strName.length; i++) {
						// This local shadows the field, so the source values are read through
						// this.vouchInfo. Only the weekday times and the date string are copied;
						// every other field of the entry keeps the VouchInfo defaults.
						VouchInfo vouchInfo = new VouchInfo();
						vouchInfo.setMondayBeginTime(this.vouchInfo.getMondayBeginTime());
						vouchInfo.setMondayEndTime(this.vouchInfo.getMondayEndTime());
						vouchInfo.setTuesdayBeginTime(this.vouchInfo.getTuesdayBeginTime());
						vouchInfo.setTuesdayEndTime(this.vouchInfo.getTuesdayEndTime());
						vouchInfo.setWednesdayBeginTime(this.vouchInfo.getWednesdayBeginTime());
						vouchInfo.setWednesdayEndTime(this.vouchInfo.getWednesdayEndTime());
						vouchInfo.setThursdayBeginTime(this.vouchInfo.getThursdayBeginTime());
						vouchInfo.setThursdayEndTime(this.vouchInfo.getThursdayEndTime());
						vouchInfo.setFridayBeginTime(this.vouchInfo.getFridayBeginTime());
						vouchInfo.setFridayEndTime(this.vouchInfo.getFridayEndTime());

						Log.e(TAG, "==="+strName[i]);
						vouchInfo.setDateStr(strName[i]);
						dateList.add(vouchInfo);
					}
					// Built after the loop, so the adapter receives the complete list in
					// date-string order.
					scheduleAdapter = new ParkingDateAdapter(getActivity(), dateList);
					scheduleList.setAdapter(scheduleAdapter);
				} else {
					VouchInfo vouchInfo = new VouchInfo();
					vouchInfo.setMondayBeginTime(this.vouchInfo.getMondayBeginTime());
					vouchInfo.setMondayEndTime(this.vouchInfo.getMondayEndTime());
					vouchInfo.setTuesdayBeginTime(this.vouchInfo.getTuesdayBeginTime());
					vouchInfo.setTuesdayEndTime(this.vouchInfo.getTuesdayEndTime());
					vouchInfo.setWednesdayBeginTime(this.vouchInfo.getWednesdayBeginTime());
					vouchInfo.setWednesdayEndTime(this.vouchInfo.getWednesdayEndTime());
					vouchInfo.setThursdayBeginTime(this.vouchInfo.getThursdayBeginTime());
					vouchInfo.setThursdayEndTime(this.vouchInfo.getThursdayEndTime());
					vouchInfo.setFridayBeginTime(this.vouchInfo.getFridayBeginTime());
					vouchInfo.setFridayEndTime(this.vouchInfo.getFridayEndTime());
					vouchInfo.setDateStr(date);
					dateList.clear();
					dateList.add(vouchInfo);
					scheduleAdapter = new ParkingDateAdapter(getActivity(), dateList);
					scheduleList.setAdapter(scheduleAdapter);
				}
			}
				//设置二维码或者条形码
				String orderId = vouchInfo.getOrderId();
				// The barcode, the QR code and the status images are set whether or not the voucher
				// has an appointment date.
				if (!TextUtils.isEmpty(orderId)) {
					// 设置条形码
					barCodeImage.setImageBitmap(BarcodeUtil.createBarcodeBitmap(getActivity(), orderId,
							Utils.dpToPx(getActivity(), 1000.0F), Utils.dpToPx(getActivity(), 500.0F), false));
					// 设置二维码
					qrCodeImage.setImageBitmap(Utils.createQrCode(orderId, Utils.dpToPx(getActivity(), 140.0F),
							Utils.dpToPx(getActivity(), 140.0F)));
				}
				// Exactly one status image is shown: "2" shows failure, "1" shows yes, and any
				// other value shows the no image and starts its frame animation if it is not
				// already running.
				if (vouchInfo.getVoucherStatus().equals("2")) {
					noImage.setVisibility(View.GONE);
					yesImage.setVisibility(View.GONE);
					failureImage.setVisibility(View.VISIBLE);
				} else if (vouchInfo.getVoucherStatus().equals("1")) {
					noImage.setVisibility(View.GONE);
					failureImage.setVisibility(View.GONE);
					yesImage.setVisibility(View.VISIBLE);
				} else {
					failureImage.setVisibility(View.GONE);
					yesImage.setVisibility(View.GONE);
					noImage.setVisibility(View.VISIBLE);
					AnimationDrawable pAnimDrawable = (AnimationDrawable) noImage.getBackground();
					if (!pAnimDrawable.isRunning()) {
						pAnimDrawable.start();
					}
				}
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected FragmentInfo getNavigtionUpToFragment() {
		// Returns null, so no FragmentInfo is given as the navigation-up target.
		return null;
	}

	@Override
	public boolean isCleanStack() {
		return false;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// onDestroyView has run before this point, so the animation check there still had the
		// voucher.
		if(vouchInfo != null ){
			vouchInfo = null;
		}
		if(parkingCodeBuffer != null ){
			parkingCodeBuffer= null;
		}
	}
}
