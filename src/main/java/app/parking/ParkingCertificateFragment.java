/*
 * Shows a parking certificate for an order passed in the "orderInfoDetail" argument. The lifecycle
 * order matters: onCreate reads the order, onCreateView inflates the layout and onViewCreated
 * binds the views. onActivityCreated then fills them and starts the payment image animation, which
 * onDestroyView stops.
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
 * 停车证明界面
 */
public class ParkingCertificateFragment extends BaseContentFragment {
	
	private CustomMarqueeTextView addressTitle;
	private TextView stopCarCode;
	private TextView carNumber;
	private TextView paymentDate;
	private TextView paymentNumber;
	private ImageView paymentImage;
	
	/**
	 * Stays null without the "orderInfoDetail" argument, and initViews then skips all filling.
	 */
	private CommonOrderInfo orderInfo;
	
	@Override
	protected void findViews(View view) {

		paymentImage = (ImageView) view.findViewById(R.id.image_show_payment);
		
		addressTitle = (CustomMarqueeTextView) view.findViewById(R.id.text_addr_title);
		stopCarCode = (TextView) view.findViewById(R.id.text_stop_car_ma);
		carNumber = (TextView) view.findViewById(R.id.text_car_number);
		paymentDate = (TextView) view.findViewById(R.id.text_payment_date);
		paymentNumber = (TextView) view.findViewById(R.id.text_payment_number);
	}
	
	@Override
	protected void initViews(Bundle savedInstanceState) {

		if(orderInfo != null){
			
			addressTitle.setText(orderInfo.getParkingName());
			
			String parkingCode = orderInfo.getParkingCode();
			
			// A null or empty code leaves the code view as the layout sets it.
			if(parkingCode!=null && !parkingCode.equals("")){

				StringBuffer sb = new StringBuffer();
				
				// Splits the first six characters into pairs, e.g. "123456" becomes "12-34-56".
				// Characters past six are dropped, and a code shorter than six throws
				// StringIndexOutOfBoundsException.
				sb.append(parkingCode.substring(0, 2)).append("-").append(parkingCode.substring(2, 4)).append("-").append(parkingCode.substring(4, 6));
				
				stopCarCode.setText(sb.toString());
			}
			
			carNumber.setText(orderInfo.getCarNumber());
			// The date line shows the order begin date.
			paymentDate.setText(orderInfo.getOrderBeginDate());
			
			StringBuffer sb = new StringBuffer();
			// The paid amount is followed by the yuan string read through getActivity(), so the
			// fragment must still be attached here.
			sb.append(orderInfo.getAmountPaid()).append(getActivity().getString(R.string.yuan));
			
			paymentNumber.setText(sb.toString());
			
			// The payment image background must be an AnimationDrawable, or this cast throws.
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

		View root = inflater.inflate(R.layout.fragment_certificate_card, container, false);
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
		
		setTitle(R.string.parking_certificate);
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
			
			AnimationDrawable anim = (AnimationDrawable) paymentImage.getBackground();
			if(anim.isRunning()){
				anim.stop();
			}
		}
	}
}
