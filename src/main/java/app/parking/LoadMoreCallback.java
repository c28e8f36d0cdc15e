/*
 * Appends the next page of order records to OrderRecordFragment2's load-more adapter and moves on
 * the page counter of the active tab: tabType 2 uses pageCollections and any other tab uses
 * pageAll. A counter of -1 marks that tab as having no more pages.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

class LoadMoreCallback extends ApiCallback {
	LoadingDialog loadingDialog;
	final OrderRecordFragment2 owner;

	LoadMoreCallback(OrderRecordFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object result) {
		appendOrders((List) result);
	}

	@Override
	public void onStart() {
		if (this.owner.isEnable()) {
			this.loadingDialog = LoadingDialog.show(this.owner.getActivity());
		}
	}

	public void appendOrders(List<CommonOrderInfo> orders) {
		Log.e(this.owner.TAG, "==" + orders);
		if ((orders == null) || (orders.isEmpty())) {
			if (this.owner.tabType == 2) {
				this.owner.pageCollections = -1;
			} else {
				this.owner.pageAll = -1;
			}
			// An empty or null page still calls addMoreData with an empty list, so the adapter
			// hears back on every response.
			this.owner.loadMoreAdapter.addMoreData(new ArrayList());
		} else {
			Log.e(this.owner.TAG, "==" + orders.toString());
			// A page holds 10 records. A full page of 10 moves the counter on by one, while a
			// short page, for example 7 records, is the last one and sets the counter to -1.
			if (orders.size() == 10) {
				if (this.owner.tabType == 2) {
					this.owner.pageCollections += 1;
				} else {
					this.owner.pageAll += 1;
				}
			} else if (this.owner.tabType == 2) {
				this.owner.pageCollections = -1;
			} else {
				this.owner.pageAll = -1;
			}
			this.owner.loadMoreAdapter.addMoreData(orders);
		}
		if (this.owner.isEnable()) {
			this.loadingDialog.dismiss();
		}
	}

	@Override
	public void onFailure(String errorCode, String message) {
		// A failure is treated like an empty page: the tab is marked finished and an empty list is
		// added.
		if (this.owner.tabType == 2) {
			this.owner.pageCollections = -1;
		} else {
			this.owner.pageAll = -1;
		}
		this.owner.loadMoreAdapter.addMoreData(new ArrayList());
		this.owner.showToast(message);
		// The null check is needed because onStart creates the dialog only while the owner is
		// enabled.
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}
	}
}
