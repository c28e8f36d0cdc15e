/*
 * Shows one car's plate and its wallet auto-pay state, and lets the user switch auto-pay. The car
 * arrives in the arguments under "AddCarInfo". Views are looked up in onViewCreated;
 * onActivityCreated then fills them (initViews) and only afterwards attaches
 * AutoPayCheckedListener (initData). The auto-pay listener classes and AutoPaySetCallback read and
 * write this fragment's package-private fields directly.
 */
package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.AddCarInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.ShSwitchView;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * 车设置
 *
 */
public class CarSetFragment extends BaseContentFragment  {
	private TextView carNumberView;
	ToggleButton autoPayToggle;
	private ShSwitchView switchView;
	TextView walletView;
	/**
	 * Stays null when the argument is absent. In that case initViews and initData leave the car
	 * views unset and attach no listener.
	 */
	AddCarInfo carInfo;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both checks are needed, because getArguments() is null when the fragment was created
        // without a bundle.
        if (getArguments()!= null && getArguments().containsKey("AddCarInfo")) {
        	carInfo=(AddCarInfo) getArguments().getParcelable("AddCarInfo");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view=inflater.inflate(R.layout.fragment_car_set, container, false);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	findViews(view);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	// initViews has to run first. setChecked fires any attached listener, so setting the
    	// stored state before initData keeps the screen from sending an update and opening the
    	// consent dialog just by showing it.
    	initViews(savedInstanceState);
		initData(savedInstanceState);
    }

	@Override
	protected void findViews(View view) {
		carNumberView = (TextView) view.findViewById(R.id.tv_car_number);
		autoPayToggle = (ToggleButton) view.findViewById(R.id.mTogBtn);
		walletView = (TextView) view.findViewById(R.id.text_wallet);
		switchView = (ShSwitchView) view.findViewById(R.id.switch_view);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setTitle(R.string.car_set);
		
		//车辆设置
		if(carInfo!=null){
			String carNum=carInfo.getCarNumber();
			carNumberView.setText(carNum);
			// Only "1" counts as enabled; any other value shows the off state.
			int color;
			//是否开通
			if(carInfo.getIsAutoPay().equals("1")){
				//已开通
				color= getResources().getColor(R.color.color_39d5b8);
				walletView.setTextColor(color);
				walletView.setText(getResources().getString(R.string.wallet_automatic_payment));
				autoPayToggle.setChecked(true);
			}else{
				//未开通
				color= getResources().getColor(R.color.text_light_gray);
				walletView.setTextColor(color);
				walletView.setText(getResources().getString(R.string.not_wallet_automatic_payment));
				autoPayToggle.setChecked(false);
			}
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// A new listener is made on each call. AutoPaySetCallback clears the listener before it
		// re-runs initViews, then calls this method to put it back.
		if(carInfo!=null){
			//开关监听，是否开通
			autoPayToggle.setOnCheckedChangeListener(new AutoPayCheckedListener(this));
		}	
	}
	
	@Override
	protected FragmentInfo getNavigtionUpToFragment() {
		return null;
	}
	
	@Override
	public boolean isCleanStack() {
		return false;
	}
	/**
	 * 开通或取消钱包自动扣款
	 */
	final void updateAutoPay(String carId,String autoPayState){
		// autoPayState is "1" to enable and "0" to disable, as the toggle listeners send it. The
		// callers update the label; a failed result puts it back.
		Request.getIsAutoPay(getActivity(), TAG, carId, autoPayState, new AutoPaySetCallback(this, autoPayState));
	}
	
	
}
