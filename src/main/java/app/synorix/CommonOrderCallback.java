/*
 * Receives the order created for TemporaryPayFragment. onStart creates and shows a loading dialog,
 * and both outcomes dismiss it when the fragment is enabled. A success replaces the fragment's
 * order, drops any chosen coupon and redraws the amounts; a failure shows the server message.
 */
package app.synorix;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.LoadingDialog;

class CommonOrderCallback extends ApiCallback {

    LoadingDialog loadingDialog;

    final TemporaryPayFragment fragment;
    CommonOrderCallback(TemporaryPayFragment i){
        fragment = i;
    }
    @Override
    public void onSuccess(Object o) {
        handleOrderInfo((CommonOrderInfo) o);
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            loadingDialog = LoadingDialog.create(fragment.getActivity());
            loadingDialog.show();
        }
    }

    @Override
    public void onFailure(String errorCode, String message) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            fragment.showToast(message);
        }
    }

    public void handleOrderInfo(CommonOrderInfo info) {
        if (fragment.isEnable()) {
            // Clearing the coupon keeps one chosen for an earlier order from being sent with this
            // order, because PayClickListener reads fragment.coupon.
            fragment.coupon = null;
            loadingDialog.dismiss();
            fragment.orderInfo = null;
            fragment.orderInfo = info;
            fragment.showAmounts();
        }
    }
}
