/*
 * Callback for the create-order request that TemporaryPayFragment3.initViews sends when it holds
 * no order yet. onStart shows a loading dialog that both result handlers dismiss; a created order
 * becomes the fragment's orderInfo and is drawn by updateView, while a failure is logged and its
 * message shown as a toast.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.LoadingDialog;

class CreateOrderTask extends ApiCallback {
    final TemporaryPayFragment3 fragment;
    LoadingDialog loadingDialog;

    @Override
    public void onSuccess(Object result) {
        onOrderCreated((CommonOrderInfo) result);
    }

    @Override
    public void onStart() {
        if (this.fragment.isEnable())
            loadingDialog = LoadingDialog.show(fragment.getActivity());
    }

    public void onOrderCreated(CommonOrderInfo orderInfo) {
        if (!fragment.isEnable()) {
            return;
        }
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            fragment.orderInfo = orderInfo;
            // A coupon picked before is cleared, so PayClickListener3 will not send its id with
            // this order.
            fragment.coupon = null;
            fragment.updateView();
        }
    }

    @Override
    public void onFailure(String code, String message) {
        if (fragment.isEnable()) {
            Log.e(fragment.TAG, "message==" + message);
            loadingDialog.dismiss();
            fragment.coupon = null;
            fragment.showToast(message);

        }

    }

    CreateOrderTask(TemporaryPayFragment3 fragment) {
        this.fragment = fragment;
    }

}
