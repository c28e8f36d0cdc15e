/*
 * Shows a paged list of parkings under two tabs: all parkings (listMode 1) and the customer's
 * collected parkings (listMode 2). One shared HomeParkingCallback receives every page, and
 * LoadMoreListener3 requests the next page from the same counters, so listMode, allPage and
 * collectionPage are state shared by these classes. Views are found in onViewCreated and wired in
 * onActivityCreated; initViews needs the list view found first and loads the current tab at once.
 * The action-bar search item opens ParkingSearchFragment.
 */
package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.LoadMoreAdapter;
import com.lorrato.pshare.view.listview.pull.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ParkingListAdapter2;
import mobi.brisatia.mobile.actionbar.ActionMenu;
import mobi.brisatia.mobile.actionbar.ActionMenuItem;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class HomeParkingFragment extends BaseContentFragment {

	private CustomerInfo customerInfo;
	/**
	 * Set from the session's customer info in onCreate and left null when none is stored; both
	 * list requests send it.
	 */
	String customerId;
	private LinearLayout allParksLayout;
	private LinearLayout collectionsLayout;
	private View allParksTab;
	private View collectionsTab;
	private ParkingListAdapter2 adapter;
	LoadMoreAdapter<Parking> parkingAdapter;
	private PullRefreshListView listView;
	/**
	 * Saved home and company parking ids from preferences, compared with each loaded parking to
	 * mark it.
	 */
	String homeParkingId = "";
	String companyParkingId = "";
	/**
	 * 1 selects the all-parkings tab and 2 the collections tab; the callback and the load-more
	 * listener branch on it.
	 */
	int listMode = 1;
	/**
	 * Next page to request for each tab, starting at 1; -1 means that tab has no more pages.
	 */
	int allPage = 1;
	int collectionPage = 1;
	/**
	 * Rows gathered for each tab by HomeParkingCallback and cleared in onDestroy.
	 */
	ArrayList<Parking> allParkings = new ArrayList<Parking>();
	ArrayList<Parking> collectionParkings = new ArrayList<Parking>();
	/**
	 * One callback serves both tabs, so it reads listMode when the response arrives to choose
	 * which counter to update.
	 */
	ApiCallback<List<Parking>> callback = new HomeParkingCallback(this);

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		findViews(view);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle("首页停车场设置");
		initViews(savedInstanceState);
		initData(savedInstanceState);
	}

	@Override
	protected void findViews(View view) {
		listView = (PullRefreshListView) view.findViewById(R.id.list);
		allParksLayout = (LinearLayout) view.findViewById(R.id.ll_all_parks);
		collectionsLayout = (LinearLayout) view.findViewById(R.id.ll_my_collections);
		allParksTab = view.findViewById(R.id.bar_all_parks);
		collectionsTab = view.findViewById(R.id.bar_my_collections);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// Preferences are read again each time the views are set up, so the marks follow the
		// latest saved ids.
		homeParkingId = MobileApplication.preferences.getHomeParkingId();
		companyParkingId = MobileApplication.preferences.getCompanyParkingId();
		allPage = 1;
		collectionPage = 1;
		adapter = new ParkingListAdapter2(getActivity(), new ArrayList<Parking>());
		adapter.bindFragment(this, this.TAG, this.customerId);
		// Wraps the list adapter so that reaching the end asks LoadMoreListener3 for the next
		// page; pull-to-refresh is turned off.
		parkingAdapter = new LoadMoreAdapter<>(adapter);
		parkingAdapter.setIsPullMode(false);
		parkingAdapter.setAbsListView(listView);
		listView.setAdapter(parkingAdapter);
		listView.setPullRefreshEnable(false);
		parkingAdapter.setOnLoadMoreListener(new LoadMoreListener3(this));
		// Reloads whichever tab was active last, which is the all-parkings tab by default.
		if (listMode == 2) {
			loadCollections();
		} else {
			loadAllParkings();
		}
	}

	/**
	 * Selects the collections tab and shows its indicator bar, then requests page 1, passing a
	 * literal "1" ahead of the page number.
	 */
	final void loadCollections() {
		listMode = 2;
		allParksTab.setVisibility(View.INVISIBLE);
		collectionsTab.setVisibility(View.VISIBLE);
		// Clears the visible rows and requests the tab's first page again, so the new tab never
		// shows the old tab's items.
		adapter.clear();
		collectionPage = 1;
		Request.searchParkingCollection(HomeParkingFragment.this.getActivity(), HomeParkingFragment.this.TAG, customerId, "1", collectionPage + "", callback);

	}

	/**
	 * Mirrors loadCollections for the all-parkings tab, whose request takes only the page number.
	 */
	final void loadAllParkings() {
		listMode = 1;
		allParksTab.setVisibility(View.VISIBLE);
		collectionsTab.setVisibility(View.INVISIBLE);
		adapter.clear();
		allPage = 1;
		Request.cusFindAllParking(HomeParkingFragment.this.getActivity(), HomeParkingFragment.this.TAG, customerId, allPage + "", callback);

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		listView.setOnItemClickListener(new ParkingItemClickListener2(this));
		allParksLayout.setOnClickListener(new AllParksClickListener(this));
		collectionsLayout.setOnClickListener(new CollectionsClickListener(this));
	}

	@Override
	protected FragmentInfo getNavigtionUpToFragment() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		customerInfo = (CustomerInfo) app.getSession().getSerializable("customerInfo");
		if (customerInfo != null) {
			customerId = customerInfo.getCustomer_Id();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.fragment_set_home, container, false);
		return v;
	}

	@Override
	public boolean isCleanStack() {
		return false;
	}

	@Override
	protected boolean onMenuActionCreated(ActionMenu menu) {
		// Menu id 1 is matched in onMenuActionSelected to open the search screen.
		menu.addMenu(1, R.string.menu_search, R.drawable.search1, 1);
		return super.onMenuActionCreated(menu);
	}

	@Override
	public boolean onMenuActionSelected(ActionMenuItem item) {
		switch (item.getId()) {
			case 1:
				replaceFragment(ParkingSearchFragment.class);
				break;
			default:
				break;
		}
		return super.onMenuActionSelected(item);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the gathered rows and the adapter's items when the fragment is destroyed.
		if (allParkings.size() > 0) {
			allParkings.clear();
		}
		if (collectionParkings.size() > 0) {
			collectionParkings.clear();
		}

		if (adapter != null) {
			adapter.clear();
		}
	}
}
