/*
 * Keyword search for parkings. The action bar is replaced by a search field, and either its search
 * key or the menu's search item runs searchParking; results appear in a plain list backed by
 * ParkingListAdapter2. Tapping a result opens ParkingInfoFragment through SearchItemClickListener.
 * Saved home and company parking ids are read in onCreate so that ParkingSearchCallback can mark
 * matching results, and the search bar is taken off the action bar in onDestroyView.
 */
package app.parking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.model.Request;

import java.util.ArrayList;

import app.adapter.ParkingListAdapter2;
import mobi.brisatia.mobile.actionbar.ActionBar;
import mobi.brisatia.mobile.actionbar.ActionBarActivity;
import mobi.brisatia.mobile.actionbar.ActionMenu;
import mobi.brisatia.mobile.actionbar.ActionMenuItem;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import mobi.brisatia.mobile.service.session.SessionService;

public class ParkingSearchFragment extends BaseContentFragment {
	ParkingListAdapter2 adapter;
	ListView listView;
	EditText searchEdit;
	private AppConfig appHelper;
	private SessionService session;
	private CustomerInfo customerInfo;
	private String customerId;
	/**
	 * Saved ids from preferences; ParkingSearchCallback compares each result with them.
	 */
	String homeParkingId = "";
	String companyParkingId = "";


	/**
	 * The base-class setup hooks are empty here; all views are set up in onCreateView instead.
	 */
	@Override
	protected void findViews(View mRootView) {
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		homeParkingId= MobileApplication.preferences.getHomeParkingId();
		companyParkingId = MobileApplication.preferences.getCompanyParkingId();
		appHelper = AppConfig.getInstance(getActivity());
		session = getSession();
		customerInfo = (CustomerInfo) app.getSession().getSerializable(
				"customerInfo");
		if (customerInfo != null) {
			customerId = customerInfo.getCustomer_Id();
		}
		// Created in onCreate, which runs before onCreateView, so the list can take the adapter as
		// soon as it is inflated.
		adapter = new ParkingListAdapter2(getActivity(),
				new ArrayList<Parking>());
		adapter.bindFragment(this, TAG, customerId);
	}

	@Override
	protected FragmentInfo getNavigtionUpToFragment() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View mRootView = inflater.inflate(R.layout.fragment_search, container,
				false);
		listView= (ListView)mRootView.findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		ActionBar actionBar = ((ActionBarActivity) getActivity())
				.getCustomActionBar();
		// The search bar layout is inflated with no parent and set as the action bar's custom
		// view; its text field is found by the library's resource id.
		View customActionBar = inflater.inflate(
				R.layout.searchbar, null, false);
		actionBar.setCustomView(customActionBar);
		searchEdit = (EditText) customActionBar
				.findViewById(mobi.brisatia.mobile.R.id.actionbar_search_text);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener2(this));


		return mRootView;
	}

	@Override
	protected boolean onMenuActionCreated(ActionMenu menu) {
		menu.addMenu(1, R.string.menu_search, R.drawable.search1, 1);
		return super.onMenuActionCreated(menu);
	}

	@Override
	protected boolean onMenuActionSelected(ActionMenuItem item) {
		switch (item.getId()) {
			case 1:
				searchParking();
				break;
			default:
				break;
		}
		return super.onMenuActionSelected(item);
	}

	/**
	 * Removes the search bar that onCreateView put on the action bar.
	 */
	@Override
	public void onDestroyView() {
		((ActionBarActivity) getActivity()).getCustomActionBar()
				.removeCustomView();
		super.onDestroyView();
	}

	/**
	 * The keyword is not trimmed: an empty keyword sends nothing, but one made only of spaces is
	 * still sent. Each search builds a new callback, which clears the previous results when it
	 * starts.
	 */
	void searchParking() {
		String keyword = searchEdit.getText().toString();
		searchEdit.clearFocus();
		if(!keyword.isEmpty()) {
			Request.searchParkListbyName(getActivity(), TAG, keyword, new ParkingSearchCallback(this));
		}

	}

	/**
	 * Hides the soft keyboard tied to the search field and returns false.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		InputMethodManager inputMethodManager=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
		return false;
	}



}
