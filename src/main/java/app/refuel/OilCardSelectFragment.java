/*
 * Lists the customer's fuel cards with load-more paging and lets the user pick one or go add a new
 * one. Each onStart requests the current page through RefuelCardListCallback, which appends the
 * results and then either advances pageIndex or sets it to -1 at the end. onStop resets pageIndex
 * to 1 and clears the list, so the next start loads from scratch. A tapped card is handed back to
 * the opening screen by RefuelCardItemClickListener.
 */
package app.refuel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.RefuelCard;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.LoadMoreAdapter;
import com.lorrato.pshare.view.listview.pull.PullRefreshListView;

import java.util.ArrayList;

import app.adapter.RefuelCardAdapter;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

//加油卡选择页面
public class OilCardSelectFragment extends BaseContentFragment {
	private LinearLayout addLayout;//添加加油卡按钮
	private PullRefreshListView listView;//加油卡列表
	private RefuelCardAdapter adapter;//适配器
	LoadMoreAdapter<RefuelCard> loadMoreAdapter;//自定义的上拉加载更多
	/**
	 * The next page to request; -1 marks that no more pages exist, and both
	 * OilCardLoadMoreListener and loadPage read it that way.
	 */
	int pageIndex=1;//页码
	private CustomerInfo customerInfo;//客户信息
	String customerId;//客户Id

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		customerInfo=(CustomerInfo)app.getSession().getSerializable("customerInfo");
		customerId=customerInfo.getCustomer_Id();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_add_oil, container, false);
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
		listView=(PullRefreshListView) view.findViewById(R.id.lv_list_car);
		addLayout=(LinearLayout) view.findViewById(R.id.linear_add);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setTitle(getString(R.string.add_oil_card));
		addLayout.setOnClickListener(new AddOilCardClickListener(this));
		adapter=new RefuelCardAdapter(getActivity());
		loadMoreAdapter=new LoadMoreAdapter<RefuelCard>(adapter);
		// Paging is driven only by the load-more footer; pull-to-refresh is also switched off on
		// the list itself.
		loadMoreAdapter.setIsPullMode(false);
		loadMoreAdapter.setAbsListView(listView);
		listView.setAdapter(loadMoreAdapter);
		listView.setPullRefreshEnable(false);
		loadMoreAdapter.setOnLoadMoreListener(new OilCardLoadMoreListener(this));
		listView.setOnItemClickListener(new RefuelCardItemClickListener(this));
	}

	@Override
	public void onStart() {
		super.onStart();
		loadPage(customerId,pageIndex);
	}
	@Override
	public void onStop() {
		super.onStop();
		pageIndex=1;
		// Clearing here stops cards from being appended twice when onStart loads page 1 again, for
		// example after returning from the add screen.
		if(adapter!=null && adapter.size()>0){
			adapter.clear();
		}
	}
	@Override
	protected void initData(Bundle savedInstanceState) {

	}
	@Override
	protected FragmentInfo getNavigtionUpToFragment() {
		return null;
	}

	/**
	 * 查询加油卡列表
	 * @param customerId
	 * @param pageIndex
	 */
	public void loadPage(String customerId, int pageIndex) {
		// At the end marker no request is made and the adapter gets an empty batch instead.
		// Otherwise the request carries only the customer id, with the literal tag "TAG".
		if(pageIndex==-1){
			loadMoreAdapter.addMoreData(new ArrayList<RefuelCard>());
		}else{
			Request.setRefuelCardlist(getActivity(), "TAG", customerId, new RefuelCardListCallback(this));
		}
	}
}
