/*
 * Shows a monthly payment voucher for an order passed in the "orderInfo" argument. onCreate reads
 * the order, onCreateView inflates the layout, onViewCreated binds the views and onActivityCreated
 * fills them, so initViews relies on findViews having run first. The payment image's background
 * animation is started when the voucher is filled and stopped in onDestroyView.
 */
package app.parking;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;

import java.text.ParseException;

import app.region.DateUtils;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * 包月缴费证明
 */
public class MonthlyPaymentVoucherFragment extends BaseContentFragment {
	
	private TextView addressTitle;
	private TextView paymentTime;
	private TextView carNumber;
	private TextView endDate;
	private TextView renewalTime;
	private TextView paymentNumber;
	private ImageView paymentImage;
	private TextView propertyTitle;
	
	/**
	 * Stays null when no "orderInfo" argument is given, and initViews then leaves every view as
	 * the layout defines it.
	 */
	private CommonOrderInfo orderInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setTitle(R.string.payment_voucher);
		
		if(getArguments()!=null && getArguments().containsKey("orderInfo")){
			
			orderInfo = getArguments().getParcelable("orderInfo");
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		
		findViews(view);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.fragment_certificate_card_monthly_and_property, container, false);
		return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		
		initViews(savedInstanceState);
		initData(savedInstanceState);
	}
	
	
	@Override
	public void onDestroyView() {

		super.onDestroyView();
		
		if(paymentImage!=null){
			
			// The image background must be an AnimationDrawable, or this cast throws.
			AnimationDrawable anim = (AnimationDrawable) paymentImage.getBackground();
			if(anim.isRunning()){
				anim.stop();
			}
		}
	}
	
	@Override
	protected void findViews(View view) {

		paymentImage = (ImageView) view.findViewById(R.id.image_show_payment);
		
		addressTitle = (TextView) view.findViewById(R.id.text_addr_title);
		paymentTime = (TextView) view.findViewById(R.id.text_payment_time);
		carNumber = (TextView) view.findViewById(R.id.text_car_number);
		endDate = (TextView) view.findViewById(R.id.text_payment_end_date);
		renewalTime = (TextView) view.findViewById(R.id.text_xufei_timenum);
		paymentNumber = (TextView) view.findViewById(R.id.text_payment_number);
		
		propertyTitle = (TextView) view.findViewById(R.id.text_monthly_property_title);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		if(orderInfo != null){
			
			// equals is called on the order type, so a null type throws here; "13" picks the first
			// title string and every other value picks the second.
			if(orderInfo.getOrderType().equals("13")){
				
				propertyTitle.setText(getString(R.string.monthly_or_chanquan_payment_certificate));
			}else{
				
				propertyTitle.setText(getString(R.string.monthly_or_chanquan_payment_certificate_2));
			}
			
			addressTitle.setText(orderInfo.getParkingName());
			paymentTime.setText(orderInfo.getPayTime());
			carNumber.setText(orderInfo.getCarNumber());
			
			// Both date calls share one try block. If either throws ParseException, the catch
			// overwrites the end date with the raw string and blanks the renewal count, even when
			// the formatted end date was already set.
			try {
				
				// Parsing and formatting with the same pattern rewrites the end date in yyyy-MM-dd
				// form.
				endDate.setText(DateUtils.formatDate(DateUtils.parseDate(orderInfo.getActualEndDate(),"yyyy-MM-dd"), "yyyy-MM-dd"));
				// The renewal count is the day count DateUtils reports between the actual begin
				// and end dates.
				renewalTime.setText(String.valueOf(DateUtils.daysBetween(orderInfo.getActualBeginDate(), orderInfo.getActualEndDate())));
			} catch (ParseException e) {

				endDate.setText(orderInfo.getActualEndDate());
				renewalTime.setText("");
				Log.e(TAG, "e ="+e);
			}
			
			StringBuffer sb = new StringBuffer();
			
			// The paid amount is followed by the yuan string resource, e.g. an amount of 300 shows
			// as 300 followed by that text.
			sb.append(orderInfo.getAmountPaid()).append(getString(R.string.yuan));
			
			paymentNumber.setText(sb.toString());
			
			// Starts the payment image animation; onDestroyView stops it again.
			AnimationDrawable anim = (AnimationDrawable) paymentImage.getBackground();
			if(!anim.isRunning()){
				anim.start();
			}
		}
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		
	}

	@Override
	protected FragmentInfo getNavigtionUpToFragment() {
		return null;
	}
}
