/*
 * Shows a payment voucher for an order passed in the "orderInfoDetail" argument, filling the
 * parking name, pay time, car number, begin date and paid amount. The views are bound in
 * onViewCreated and filled in onActivityCreated, which runs later, so initViews can rely on them.
 * The payment image animation is started there and stopped in onDestroyView.
 */
package app.parking;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.CustomMarqueeTextView;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * 缴款凭证界面
 */
public class PaymentVoucherFragment extends BaseContentFragment {
	
	private CustomMarqueeTextView addressTitle;
	private TextView paymentTime;
	private TextView carNumber;
	private TextView paymentDate;
	private TextView paymentNumber;
	private ImageView paymentImage;
	
	/**
	 * Null unless the argument is present; without it, initViews leaves the views untouched.
	 */
	private CommonOrderInfo orderInfo;
	
	@Override
	protected void findViews(View view) {

		paymentImage = (ImageView) view.findViewById(R.id.image_show_payment);
		
		addressTitle = (CustomMarqueeTextView) view.findViewById(R.id.text_addr_title);
		paymentTime = (TextView) view.findViewById(R.id.text_payment_time);
		carNumber = (TextView) view.findViewById(R.id.text_car_number);
		paymentDate = (TextView) view.findViewById(R.id.text_payment_date);
		paymentNumber = (TextView) view.findViewById(R.id.text_payment_number);
	}
	
	@Override
	protected void initViews(Bundle savedInstanceState) {

		if(orderInfo != null){
			
			addressTitle.setText(orderInfo.getParkingName());
			paymentTime.setText(orderInfo.getPayTime());
			carNumber.setText(orderInfo.getCarNumber());
			// The date line shows the order begin date, separate from the pay time above.
			paymentDate.setText(orderInfo.getOrderBeginDate());
			
			StringBuffer sb = new StringBuffer();
			// For example, an amount of 25 shows as 25 followed by the yuan string; getActivity()
			// requires the fragment to still be attached.
			sb.append(orderInfo.getAmountPaid()).append(getActivity().getString(R.string.yuan));
			
			paymentNumber.setText(sb.toString());
			
			// The cast requires the image background to be an AnimationDrawable; onDestroyView
			// stops what is started here.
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
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.fragment_certificate_card_payment, container, false);
		return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		
		initViews(savedInstanceState);
		initData(savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		if(getArguments()!=null && getArguments().containsKey("orderInfoDetail")){
			
			orderInfo = getArguments().getParcelable("orderInfoDetail");
		}
		
		setTitle(R.string.payment_voucher);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		
		findViews(view);
	}
	
	@Override
	public void onDestroyView() {

		super.onDestroyView();
		
		if(paymentImage!=null){
			
			// The null check covers a destroy before findViews ran; the same AnimationDrawable
			// cast applies.
			AnimationDrawable anim = (AnimationDrawable) paymentImage.getBackground();
			if(anim.isRunning()){
				anim.stop();
			}
		}
	}
}
