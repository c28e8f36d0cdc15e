/*
 * Lists the break-rule records handed in as a BreakRuleDetail argument. BreakRuleAdapter is
 * wrapped in a LoadMoreAdapter on a PullRefreshListView, with pull-to-refresh turned off. No
 * request is made here: the records arrive complete, and page stays -1, which LoadMoreListener
 * reads as no further pages. Tapping a row goes through BreakRuleItemClickListener to the detail
 * screen.
 */
package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.BreakRuleDetail;
import com.lorrato.pshare.model.BreakRuleDetailInfo;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.view.listview.LoadMoreAdapter;
import com.lorrato.pshare.view.listview.pull.PullRefreshListView;

import app.adapter.BreakRuleAdapter;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * 违章记录
 * 
 */
public class BreakRuleListFragment extends BaseContentFragment  {
	
	private String customerId;
	private PullRefreshListView listView;
	private LoadMoreAdapter<BreakRuleDetailInfo> adapter;
	private BreakRuleAdapter listAdapter;
	/**
	 * LoadMoreListener reads -1 as no more pages; findViews resets it for each new view.
	 */
	int page=-1; 
    BreakRuleDetail detail;
    /**
     * Stops the argument records from being added twice when onStart repeats. initViews clears it
     * whenever a new adapter is built, so each fresh adapter receives the records once.
     */
    private boolean detailAdded;


	
  public BreakRuleListFragment() {
	  
  }
  
  
  @Override
public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  // customerId comes from the CustomerInfo stored in the session and stays null when none is
	  // stored.
	  CustomerInfo customerInfo=(CustomerInfo) app.getSession().getSerializable("customerInfo");
	  if (customerInfo!=null) {
		  customerId=customerInfo.getCustomer_Id();
	  }
	  if (getArguments()!=null) {
		  detail=(BreakRuleDetail) getArguments().getParcelable("BreakRuleDetail");
	  }
  }
   
  @Override
public void onStart() {
	super.onStart();
	// onActivityCreated runs before onStart and builds the adapter there, so adapter is non-null
	// at this point.
	if (detail!=null && !detailAdded) {
		adapter.addMoreData(detail.listInfo);
		detailAdded=true;
	}
}


@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	super.onCreateView(inflater, container, savedInstanceState);
	View view = inflater.inflate(R.layout.fragment_break_rule_list, container, false);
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
	initViews(savedInstanceState);
	initData(savedInstanceState);
}

@Override
protected void findViews(View view) {
	page = -1;
	listView=(PullRefreshListView) view.findViewById(R.id.break_rule_list);
	
}

@Override
protected void initViews(Bundle savedInstanceState) {	
	listAdapter=new BreakRuleAdapter(getActivity());
	adapter=new LoadMoreAdapter<BreakRuleDetailInfo>(listAdapter);
	detailAdded=false;
	adapter.setIsPullMode(false);
	adapter.setAbsListView(listView);
	listView.setAdapter(adapter);
	listView.setPullRefreshEnable(false);
	adapter.setOnLoadMoreListener(new LoadMoreListener(this));
	listView.setOnItemClickListener(new BreakRuleItemClickListener(this));
}

@Override
protected void initData(Bundle savedInstanceState) {
}

@Override
protected FragmentInfo getNavigtionUpToFragment() {
	return null;
}

}
