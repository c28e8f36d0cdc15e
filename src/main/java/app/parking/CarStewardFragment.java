/*
 * Car steward home screen, with a rotating banner at the top and a grid of services below. Once
 * the views are found, onActivityCreated loads the banner notices and the service list, reusing
 * data already in memory and otherwise asking the server, with a callback class in this package
 * for each request. Rotation runs through BannerSwitchHandler and scheduleSwitch, which share
 * currentIndex, notices and image_drawable with this class. Grid taps go to handleServiceClick,
 * which gates some services on login and a bound phone and reuses service info already held in
 * fields. onDestroy stops the rotation and drops the loaded lists.
 */
package app.parking;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.NoticeDate;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.model.SrvList;
import com.lorrato.pshare.model.StewardSrvInfo;
import com.lorrato.pshare.model.XiCar;
import com.lorrato.pshare.view.BindingPhoneDialog;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.MyGridView;
import com.lorrato.pshare.view.MyScrollView;
import com.lorrato.pshare.view.StewardComDialog;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.HousekeeperAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.refuel.OilCardPayFragment;
import mobi.brisatia.mobile.actionbar.ActionMenu;
import mobi.brisatia.mobile.actionbar.ActionMenuItem;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * 车管家首页
 *
 */
public class CarStewardFragment extends BaseContentFragment  {
	private final String logTag = "CarStewardFragment";
	ImageSwitcher bannerSwitcher;//轮播图
	List<NoticeDate> notices;//轮播图主信息
	/**
	 * Position in notices of the banner on screen. BannerSwitchHandler keeps it between 0 and
	 * size-2, and updateIndicators highlights the dot with the same index.
	 */
	int currentIndex;	//轮播图片索引
	private LinearLayout circleLayout;
	float swipeThreshold = 100.0f;
	/**
	 * showBanners sets this to a notice whose image type is not "1"; if there are several, the
	 * last one wins. It is passed to the grid adapter and supplies the link for a position -1 tap.
	 */
	NoticeDate linkNotice;
	private int messageWhat = 1;
	MyGridView serviceGrid;//服务
	List<SrvList> srvList;//服务信息
	/**
	 * Keyed by image path, so notices that share a path share one entry. showBanners fills every
	 * key with the default banner before any download starts.
	 */
	Map<String, Drawable> image_drawable;//轮播图数据
	private MyScrollView scrollView;
	/**
	 * Notice count from the last showBanners call; updateIndicators draws one dot fewer than this.
	 */
	private int imageMax = 0;

	CustomerInfo customer;
	String parkingId;
	HousekeeperAdapter adapter;

	/**
	 * Service info for positions 8, 5 and 4. Each stays null until a request succeeds; after that
	 * a tap shows the dialog without asking again. onDestroy does not reset them.
	 */
	StewardSrvInfo srvInfo8;
	/**
	 * Car wash list. handleServiceClick requests it while it is empty or null, and opens the car
	 * wash screen only when it holds exactly two entries.
	 */
	List<XiCar> xiCars = new ArrayList<>();//洗车信息列表对象
	StewardSrvInfo srvInfo5;//车辆救援
	StewardSrvInfo srvInfo4;//车险
	BindingPhoneDialog bindingDialog;//绑定手机号
	/**
	 * Created together with the fragment. onDestroy removes every pending task and message on it.
	 */
	Handler handler = new BannerSwitchHandler(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!= null && getArguments().containsKey("homeParking")) {
        	Parking parking = null;
			// parkingId stays null when the argument or the parking is missing, and is then passed
			// as null in the service requests.
			parking=  getArguments().getParcelable("homeParking");
			if (parking != null) {
				parkingId =parking.getParkingId();
			}
        }

        // customer is read from the session only here. The phone-binding checks in
        // handleServiceClick call methods on it.
        if (app.getSession() != null && app.getSession().containsKey("customerInfo")) {
			customer = (CustomerInfo) app.getSession().getSerializable("customerInfo");
			if (customer != null) {
			}
		}
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_car_steward, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	// Banners first, then the service grid. Each reuses data only when it is already loaded.
    	initViews(savedInstanceState);
		initData(savedInstanceState);
    }

	@Override
	protected void findViews(View view) {
		circleLayout = (LinearLayout) view.findViewById(R.id.linear_circle);
		bannerSwitcher = (ImageSwitcher) view.findViewById(R.id.image_switcher);
		serviceGrid = (MyGridView) view.findViewById(R.id.grid_srv);
		scrollView = (MyScrollView) view.findViewById(R.id.scrollvew);
		serviceGrid.setFocusable(false);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.text_car_steward_title);
		loadBanners();
	}

	/**
	 * 轮播图
	 */

	final void scheduleSwitch() {
		// Each call builds a fresh Message, hands it to MessageDispatchTask and posts it 3000 ms
		// later. Every call adds one more pending task, and nothing here checks whether one is
		// already queued.
		Message msg = new Message();
		msg.what = messageWhat;
		handler.postDelayed(new MessageDispatchTask(this,msg), 3000);

	}
	/**
	 * 获取轮播图表信息
	 */
	private void loadBanners() {
		// Notices kept from an earlier load are shown at once. Otherwise the server is asked, and
		// NoticeDatesTask receives the reply.
		if(notices != null&&notices.size()>0){
			showBanners();
		}else{
			Request.getCarStewardImageNotice(getActivity(), logTag, new NoticeDatesTask(this));
		}
	}


	final void showBanners() {
		// Needs a non-empty notices list, because the switcher is set from
		// notices.get(currentIndex).
		imageMax = notices.size();//轮播图个数

		Log.e(logTag, "imageMax:" + imageMax);

		// Only the first display builds the map, starts the rotation and begins the downloads.
		// Later calls with a filled map only rebind the switcher and the dots.
		if(image_drawable==null||image_drawable.size()<=0){
			image_drawable = new HashMap<String, Drawable>();
			Log.e(logTag, "imageMax: image_drawable = null");
			for(NoticeDate noticeDate :notices){
				image_drawable.put(noticeDate.getImagePath(), getActivity().getResources().getDrawable(R.drawable.default_banner));
			}
			if(notices.size()>0){//轮播图定时秒数
				scheduleSwitch();
			}
			for(int i = 0;i<notices.size();i++){
				NoticeDate noticeDate = notices.get(i);
				// Only type "1" notices are downloaded, each through NoticeImageLoadListener. The
				// others are not downloaded and become linkNotice.
				if (noticeDate.getImageType().equals("1")) {//是否为图片
					Log.e(logTag, "initNoticeAndPerson noticeDate.getImagePath() = " + noticeDate.getImagePath());
					ImageLoader.getInstance().loadImage(noticeDate.getImagePath(), new NoticeImageLoadListener(this));

				} else {
					linkNotice = noticeDate;//图片链接
				}
			}
		}

		updateIndicators();
		bannerSwitcher.setFactory(new BannerViewFactory());
		bannerSwitcher.setImageDrawable(image_drawable.get(notices.get(currentIndex).getImagePath()));
		bannerSwitcher.setOnTouchListener(new NoticeCarouselTouchListener(this));

	}

	/**
	 * Builds each child of the switcher: a full-size ImageView on black, where FIT_XY stretches
	 * the banner to the frame whatever its aspect ratio.
	 */
	public class BannerViewFactory implements ViewSwitcher.ViewFactory {
		@Override
		public View makeView() {
			ImageView iv = new ImageView(getActivity());
			iv.setBackgroundColor(0xFF000000);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			return iv;
		}
	}
	public void updateIndicators() {
		// Dots are built only while the row is empty, so they follow the imageMax of the first
		// call. For 4 notices that is 3 dots of 9dp, each after the first with a 10dp left margin.
		if (circleLayout.getChildCount() == 0) {
			for (int i = 0; i < imageMax-1; i++) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						MobileApplication.instance.dip2px(9),
						MobileApplication.instance.dip2px(9));
				params.setMargins(MobileApplication.instance.dip2px(i == 0 ? 0 : 10), 0, 0, 0);
				ImageView dot = new ImageView(getActivity());
				dot.setLayoutParams(params);
				dot.setBackgroundResource(R.drawable.circle_fill_57);
				circleLayout.addView(dot, i);
			}
		}

		// Marks only the dot at currentIndex as selected and clears the selection on all the
		// others.
		for (int i = 0; i < circleLayout.getChildCount(); i++) {
			ImageView view = (ImageView) circleLayout.getChildAt(i);
			if (view != null) {
				if (i == currentIndex) {
					view.setSelected(true);
				} else {
					view.setSelected(false);
				}
			}
		}
	}

	/**
	 * Opens WebFragment with the url under the "webview" key, the same key used by the other web
	 * jumps in this package.
	 */
	void openWebPage(String url) {
		Bundle bundle=new Bundle();
		bundle.putString("webview", url);
		replaceFragment(WebFragment.class,bundle);
	}

	/**
	 * Reuses a service list already in memory; otherwise ServiceListTask handles the server reply.
	 * The click listener is set in both cases.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		//初始化服务信息
		if (srvList!=null&&srvList.size() > 0) {
			adapter =new HousekeeperAdapter(getActivity(), srvList, linkNotice);
			serviceGrid.setAdapter(adapter);
		}else{
			Request.getSrvinfoList(getActivity(), logTag, new ServiceListTask(this));
		}
		serviceGrid.setOnItemClickListener(new ServiceItemClickListener(this));//点击事件
	}

	public Drawable toDrawable(Bitmap mBitmap) {
		Resources res = getActivity().getResources();
		return new BitmapDrawable(res, mBitmap);
	}
	@Override
	protected FragmentInfo getNavigtionUpToFragment() {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the pending banner switches so none runs after destroy; passing null as the token
		// matches everything.
		handler.removeCallbacksAndMessages(null);
		if (notices != null&&notices.size()>0) {
			// The lists are cleared and set to null, so the reuse checks in loadBanners and
			// initData find no data and request it again.
			notices.clear();
			notices=null;
		}
		if (linkNotice != null) {
			linkNotice =null;
		}
		if (image_drawable != null&&image_drawable.size()>0) {
			image_drawable.clear();
			image_drawable=null;
		}
		if (srvList != null&&srvList.size()>0) {
			srvList.clear();
			srvList=null;
		}
		if (xiCars != null&&xiCars.size()>0) {
			xiCars.clear();
			xiCars=null;
		}


	}

	/**
	 * Each position has its own branch. They are separate ifs, but the values differ, so at most
	 * one branch acts. The mapping is: -1 the notice link, 6 coming soon, 7 car rental, 3 car
	 * wash, 8, 5 and 4 service info dialogs, 1 quick payment, 2 refuel.
	 */
	void handleServiceClick(int position) {
		if (position==-1) {
			//重要出公告
			Bundle bundle=new Bundle();
			// Relies on linkNotice being set, which happens only when showBanners met a notice
			// whose type is not "1".
			bundle.putString("webview", linkNotice.getImageLink());
			replaceFragment(WebFragment.class,bundle);

		}
		if (position==6) {
			CommonDialog commonDialog = CommonDialog.creatDialog(getActivity());
			commonDialog.setMessage(R.string.coming_soon);
			commonDialog.setCanceledOnTouchOutside(true);
			commonDialog.setCancelable(true);
			commonDialog.show();
		}
		if (position==7) {
			replaceFragment(CarRentalFragment.class, "CarRentalFragment",new Bundle());
		}

		if(position==3){
			// Logged-out users get a prompt whose confirm button goes to OpenFcClickListenerThree;
			// the cancel button has no listener.
			if(MobileApplication.instance.needLogin()){
				CommonDialog commonDialog = CommonDialog.creatDialog(getActivity());
				commonDialog.setMessage(R.string.use_function_need_login_go_to_login_);
				commonDialog.setLeftButtonInfo(getString(R.string.confirm), new OpenFcClickListenerThree(this));
				commonDialog.setRightButtonInfo(getString(R.string.cancel), null);
				commonDialog.show();
			}else{
				//洗车
				if (xiCars!=null&&xiCars.size()>0) {
					// A cached list of any size other than two opens nothing.
					if (xiCars.size()==2) {
						Bundle bundle2=new Bundle();
						bundle2.putString("parkingId", parkingId);
						bundle2.putParcelableArrayList("xiCars", (ArrayList<? extends Parcelable>) xiCars);
						replaceFragment(CarWashFragment.class, "XiCheFragment", bundle2);
					}
				}else{
					Request.queryCharge(getActivity(), logTag, parkingId, new XiCarListTask(this));
				}

			}
		}
		if (position==8) {
			if (srvInfo8==null) {
				// The position is sent as the service type string, so 8 becomes "8".
				// StewardSrvCallbackFour stores the result in srvInfo8.
				Request.getCarStewardService(getActivity(), logTag, parkingId, position+"", new StewardSrvCallbackFour(this));
			}else{
				showServiceDialog(srvInfo8);
			}

		}
		if (position==5) {
			if (srvInfo5==null) {
				Request.getCarStewardService(getActivity(), logTag, parkingId, position+"", new StewardSrvCallbackFive(this));
			}else{
				showServiceDialog(srvInfo5);
			}
		}
		if (position==4) {
			if (srvInfo4==null) {
				Request.getCarStewardService(getActivity(), logTag, parkingId, position+"", new StewardInfoTask(this));
			}else{
				showServiceDialog(srvInfo4);
			}
		}
		if(position==1){
			if(MobileApplication.instance.needLogin()){
				CommonDialog commonDialog = CommonDialog.creatDialog(getActivity());
				commonDialog.setMessage(R.string.use_function_need_login_go_to_login_);
				commonDialog.setLeftButtonInfo(getString(R.string.confirm), new OpenFcClickListener(this));
				commonDialog.setRightButtonInfo(getString(R.string.cancel), null);
				commonDialog.show();
			}else{
				//快捷缴费
				if(TextUtils.isEmpty(customer.getCustomer_mobile())){
					bindingDialog=BindingPhoneDialog.create(getActivity());
					bindingDialog.showDialog(customer.getCustomer_nickname());
					bindingDialog.setCancelable(false);
					bindingDialog.setCanceledOnTouchOutside(false);
					bindingDialog.setPayment(new QuickPayClickListener(this, position));

				}else{
					replaceFragment(QuickPaymentFragment.class);
				}
			}
		}
		if(position == 2){
			//加油
			if(MobileApplication.instance.needLogin()){
				CommonDialog commonDialog = CommonDialog.creatDialog(getActivity());
				commonDialog.setMessage(R.string.use_function_need_login_go_to_login_);
				commonDialog.setLeftButtonInfo(getString(R.string.confirm), new OpenFcClickListenerTwo(this));
				commonDialog.setRightButtonInfo(getString(R.string.cancel), null);
				commonDialog.show();
			}else{
				// Same check as position 1, using QuickPayClickListenerTwo, with the oil card
				// screen as the path when a phone is bound.
				if(TextUtils.isEmpty(customer.getCustomer_mobile())){
					bindingDialog=BindingPhoneDialog.create(getActivity());
					bindingDialog.showDialog(customer.getCustomer_nickname());
					bindingDialog.setCancelable(false);
					bindingDialog.setCanceledOnTouchOutside(false);
					bindingDialog.setPayment(new QuickPayClickListenerTwo(this, position));

				}else{
					replaceFragment(OilCardPayFragment.class,"OilCardPayInfoFragment", null);

				}
			}

		}
	}
	void showServiceDialog(StewardSrvInfo srvInfo) {
		StewardComDialog stewardComDialog=new StewardComDialog(getActivity(), srvInfo);
		// Not cancelable, so back presses and outside taps do not close it.
		stewardComDialog.setCancelable(false);
		stewardComDialog.show();
	}
	/**
	 * Shown by the steward service callbacks when their request fails.
	 */
	final void showComingSoon(){
		CommonDialog commonDialog = CommonDialog.creatDialog(getActivity());
		commonDialog.setMessage(R.string.current_parking_service_opening_wait);
		commonDialog.setCanceledOnTouchOutside(true);
		commonDialog.setCancelable(true);
		commonDialog.show();
	}
	/**
	 * 会员注册2
	 * @param realName 真实姓名
	 * @param mobile 车主手机号
	 * @param carNumber 车牌号
	 * @param engineNumber 发动机号
	 * @param rackNumber 车架号
	 */
	public void registByOther(String realName, String mobile, String carNumber, String engineNumber, String rackNumber, int tapType) {
		// tapType is passed to CustomerInfoTask along with the result handling.
		Request.registByOther(getContext(), logTag, realName, mobile, carNumber, engineNumber, rackNumber, new CustomerInfoTask(this, tapType));
	}

	/**
	 * 创建在线客服消息界面的入口
	 */
	@Override protected boolean onMenuActionCreated(ActionMenu menu) {
		super.onMenuActionCreated(menu);
		// Id 1 here is the id that onMenuActionSelected matches to open the chat.
		menu.addMenu(1, R.string.kefu_liaotian_test, R.drawable.customerservice_menu, 1);
		return true;
	}

	@Override
	protected boolean onMenuActionSelected(ActionMenuItem item) {
		switch (item.getId()) {
		case 1:
			// When the service is unavailable, the tap does nothing beyond the base class
			// handling.
			if (Unicorn.isServiceAvailable()) {
				Unicorn.openServiceActivity(getActivity(),
						/* 聊天窗口的标题*/ getString(R.string.kefu_liaotian_test)
						, null/* 创建会话的自定义字段*/);
			}
			break;
		}
		return super.onMenuActionSelected(item);
	}
}
