/*
 * Loads the service list into the fragment's grid. onStart resets srvList to an empty list. A
 * non-empty reply is appended to it and shown through a new HousekeeperAdapter, which
 * ServiceItemClickListener later reads by position. A failure dismisses the loading dialog and
 * shows the failure message.
 */
package app.parking;

import com.lorrato.pshare.model.SrvList;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import app.adapter.HousekeeperAdapter;

@SuppressWarnings("rawtypes")
class ServiceListTask extends com.lorrato.pshare.api.task.ApiCallback {

	LoadingDialog loadingDialog ;
	final CarStewardFragment fragment;
	
	ServiceListTask(CarStewardFragment fragment) {
		this.fragment = fragment;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object data) {

		List<SrvList>  srvLists =  (List<SrvList>) data;

		showServiceList(srvLists);
	}
	
	@Override
	public void onStart() {
		
		if(fragment.isEnable()){
			loadingDialog = LoadingDialog.create(fragment.getActivity());
			
			fragment.srvList = new ArrayList<SrvList>();
		}
	}
	
	public void showServiceList(List<SrvList>  srvLists) {
		
		if(fragment.isEnable()){
			
			// A null or empty reply keeps the previous adapter and leaves srvList empty.
			if (srvLists!= null && srvLists.size()>0) {
				fragment.srvList.addAll(srvLists);
				
				fragment.adapter = new  HousekeeperAdapter(fragment.getActivity(), srvLists,fragment.linkNotice);
				fragment.serviceGrid.setAdapter(fragment.adapter);

			}
		}
	}
	
	@Override
	public void onFailure(String errorCode, String msg) {
		
		if(fragment.isEnable()){
			loadingDialog.dismiss();
			fragment.showToast(msg);
		}
	}
}
