/*
 * Shows one parking voucher taken from the fragment arguments: lot name, plate number, start and
 * stop times, the dashed parking code, a barcode and QR code built from the order id, a one-day
 * date span and a status image. onCreate reads the voucher, and the customer record if there is a
 * session, before any view exists. onViewCreated then calls findViews, which both binds and fills
 * every view in one pass. onActivityCreated only sets the title. The waiting animation that
 * findViews may start is stopped in onDestroyView, and onDestroy drops the voucher and the
 * formatted code.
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

import java.util.Calendar;
import java.util.Date;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import app.region.BarcodeUtil;
import app.region.DateUtils;

/**
 * 停车凭证
 */
public class ParkingCredentialsFragment extends BaseContentFragment {
	private TextView addressTitle;
	private TextView carNumber;
	private TextView startTime;
	private TextView endTime;
	private TextView startDate;
	private TextView endDate;
	private ImageView noImage;
	private ImageView yesImage;
	private ImageView failureImage;
	private TextView parkingYards;
	//二维码
	private ImageView qrCodeImage;
	//条码
	private ImageView barCodeImage;
	/**
	 * Set in onCreate only when the arguments hold the "vouchInfo" key; while it is null,
	 * findViews leaves every view as laid out and onDestroyView skips the animation.
	 */
	private VouchInfo vouchInfo;
	private CustomerInfo customerInfo;
	/**
	 * Built from the parking code the first time a view is filled. It is kept for the life of the
	 * instance, so a later view creation reuses the dashed text instead of inserting dashes a
	 * second time.
	 */
	private StringBuffer parkingCodeBuffer;
	//说明
	private TextView content2;
	private TextView explanationText;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The customer record is read from the app session only when getSession returns one;
		// otherwise customerInfo stays null.
		if (getSession() != null) {
			customerInfo = (CustomerInfo) app.getSession().getSerializable("customerInfo");
		}
		if(getArguments() != null && getArguments().containsKey("vouchInfo")) {
        	vouchInfo = getArguments().getParcelable("vouchInfo");
			Log.e(TAG, "vouchInfo=="+vouchInfo.toString());
        }
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(vouchInfo != null) {
			// The background of image_no is cast to AnimationDrawable. This is the same drawable
			// findViews starts for any status other than "1" or "2", and it is stopped here only
			// if it is still running.
			AnimationDrawable pAnimDrawable = (AnimationDrawable) noImage.getBackground();
			if (pAnimDrawable.isRunning()) {
				pAnimDrawable.stop();
			}
	}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_parking_credentials, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreate, so vouchInfo is already known when findViews fills the views below.
		findViews(view);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The voucher fields are already filled by findViews at this point; initViews only adds
		// the screen title.
		initViews(savedInstanceState);
		initData(savedInstanceState);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	protected void findViews(View view) {
		addressTitle = (TextView) view.findViewById(R.id.text_addr_title);
		carNumber = (TextView) view.findViewById(R.id.text_car_number);
		startTime = (TextView) view.findViewById(R.id.text_start_time);
		endTime = (TextView) view.findViewById(R.id.text_end_time);
		startDate = (TextView) view.findViewById(R.id.text_start_date);
		endDate = (TextView) view.findViewById(R.id.text_end_date);
		noImage = (ImageView) view.findViewById(R.id.image_no);
		yesImage = (ImageView) view.findViewById(R.id.image_yes);
		failureImage = (ImageView) view.findViewById(R.id.image_failure);
		parkingYards = (TextView) view.findViewById(R.id.text_parking_yards);
		content2 = (TextView) view.findViewById(R.id.text_content2);
		qrCodeImage = (ImageView) view.findViewById(R.id.image_Qr_code);
		barCodeImage = (ImageView) view.findViewById(R.id.image_Bar_code);
		explanationText = (TextView) view.findViewById(R.id.text_shouming);
		// All content setting is skipped when no voucher was passed in the arguments.
		if(vouchInfo != null) {
			addressTitle.setText(vouchInfo.getParkingName());
			carNumber.setText(vouchInfo.getCarNumber());
			startTime.setText(vouchInfo.getStartTime());
			endTime.setText(vouchInfo.getStopTime());
			// A null or empty price comment hides the explanation label and clears the comment
			// text.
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
					// Insert at index 4 before index 2 so the second insert does not shift the
					// first position. A six-character code such as 123456 becomes 12-34-56.
					// Codes shorter than four characters are shown as they are.
					if (code.length() >= 4) {
						parkingCodeBuffer.insert(4, "-");
						parkingCodeBuffer.insert(2, "-");
					}
				}
				parkingYards.setText(parkingCodeBuffer.toString());
			}
			//设置二维码或者条形码
			String orderId = vouchInfo.getOrderId();
			// With an empty order id, neither code image is set and both keep their layout
			// content.
			if(!TextUtils.isEmpty(orderId)){
				//设置条形码
				barCodeImage.setImageBitmap(BarcodeUtil.createBarcodeBitmap(getActivity(), orderId, Utils.dpToPx(getActivity(), 1000.0F), Utils.dpToPx(getActivity(), 500.0F), false));
				//设置二维码
				qrCodeImage.setImageBitmap(Utils.createQrCode(orderId, Utils.dpToPx(getActivity(), 140.0F), Utils.dpToPx(getActivity(), 140.0F)));
			}
			//设置开始时间和结束时间
			String dateStr=vouchInfo.getAppointmentDate();
			if(!TextUtils.isEmpty(dateStr)){
				try {
					// The booked days are comma-separated. The start date is the first booked day
					// and the end date is one day later. Calendar.add rolls over month and year
					// ends.
					Date d= DateUtils.parseDate(dateStr.split(",")[0], "yyyy-MM-dd");
					String start=DateUtils.formatDate(d, "yyyy-MM-dd");
					Log.e(TAG, "start:"+start);
					startDate.setText(start);
					Calendar c=Calendar.getInstance();
					c.setTime(d);
					c.add(Calendar.DAY_OF_MONTH, 1);
					String end=DateUtils.formatDate(c.getTime(), "yyyy-MM-dd");
					Log.e(TAG, "end:"+end);
					endDate.setText(end);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The status picks exactly one image: "2" shows the failure image, "1" shows the yes
			// image, and any other value shows the no image and starts its frame animation.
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
	protected void initViews(Bundle savedInstanceState) {

		// Uses the base class setTitle with the string resource for this screen.
		setTitle(R.string.parking_certificate);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected FragmentInfo getNavigtionUpToFragment() {
		// Returns null, so this fragment gives no FragmentInfo as its navigation-up target.
		return null;
	}

	@Override
	public boolean isCleanStack() {
		return false;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// Runs after onDestroyView, so the animation that used vouchInfo has already been handled.
		if(vouchInfo != null ){
			vouchInfo = null;
		}
		if(parkingCodeBuffer != null ){
			parkingCodeBuffer= null;
		}
	}

}
