/*
 * Receives the history order detail requested in OrderDetailFragment.initData and closes the
 * loading dialog that onStart opened. On success it hands the order to the fragment as detailInfo
 * and has it fill its views; on failure it shows a generic error toast. Neither path updates the
 * fragment unless isEnable() is true at that moment.
 */
package order.detail;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.LoadingDialog;

class HistoryOrderCallback extends ApiCallback{
    final OrderDetailFragment fragment;
    LoadingDialog loadingDialog;

    HistoryOrderCallback(OrderDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        onOrderLoaded((CommonOrderInfo) result);
    }

    @Override
    public void onStart() {
        // The dialog is shown only while the fragment is enabled, and is dismissed on success or
        // failure whenever it was shown.
        if(fragment.isEnable()){
            loadingDialog = LoadingDialog.show(fragment.getActivity());
        }
    }

    public void onOrderLoaded(CommonOrderInfo orderInfo) {
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        if(fragment.isEnable()){
            // orderInfo only served the request and is dropped; because detailInfo is now set, a
            // later initData on this instance refills the views without a new request.
            fragment.orderInfo = null;
            fragment.detailInfo= orderInfo;
            fragment.fillViews();
        }
    }

    @Override
    public void onFailure(String errorCode, String message) {
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        if(fragment.isEnable()){
            fragment.showToast(R.string.not_understand_error);
        }
    }
}
