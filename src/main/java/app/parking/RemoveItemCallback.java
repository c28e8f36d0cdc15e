/*
 * Removes one order from OrderRecordFragment2's list after the server confirms it. It shows a
 * loading dialog on start, removes the item at the position captured at construction on success,
 * and shows the server message on failure.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;

class RemoveItemCallback extends ApiCallback {
	LoadingDialog loadingDialog;
	final OrderRecordFragment2 owner;
	final int position;

	RemoveItemCallback(OrderRecordFragment2 owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onSuccess(Object result) {
		onRemoved((String) result);
	}

	@Override
	public void onStart() {
		if (this.owner.isEnable()) {
			this.loadingDialog = LoadingDialog.create(this.owner.getActivity());
			this.loadingDialog.show();
		}
	}

	public void onRemoved(String vehicle) {
		if (this.owner.isEnable()) {
			// Both handlers dismiss the dialog onStart created, and they act only while the owner
			// is still enabled.
			this.loadingDialog.dismiss();
			this.owner.orderAdapter.remove(this.position);
		}
	}

	@Override
	public void onFailure(String errorCode, String message) {
		if (this.owner.isEnable()) {
			this.loadingDialog.dismiss();
			this.owner.showToast(message);
		}
	}
}
