/*
 * Receives the result of the order-creation request started by the payment fragment. While the
 * request runs it shows a loading dialog; on success it stores the new order, dismisses the
 * dialog, refreshes the shown amounts and clears any chosen coupon; on failure it dismisses the
 * dialog and shows a toast. Each step is skipped when the fragment reports it is not enabled.
 */
package app.parking2;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.LoadingDialog;

class CreateOrderCallback extends ApiCallback {

    final TemporaryPayFragment owner;
    LoadingDialog loadingDialog;

    CreateOrderCallback(TemporaryPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        if (owner.isEnable()) {
            loadingDialog = LoadingDialog.create(owner.getActivity());
            loadingDialog.show();
        }
    }


    public void onOrderCreated(CommonOrderInfo o) {
        if (owner.isEnable()) {
            owner.orderInfo = o;
            loadingDialog.dismiss();
            owner.showAmounts();
            owner.selectedCoupon = null;
        }
    }

    @Override
    public void onSuccess(Object data) {
        onOrderCreated((CommonOrderInfo) data);

    }

    @Override
    public void onFailure(String errorCode, String msg) {
        if (owner.isEnable()) {
            loadingDialog.dismiss();
            owner.showToast(R.string.create_order_fail);
        }
    }


}
