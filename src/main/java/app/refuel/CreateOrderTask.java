/*
 * Handles order creation. It shows a loading dialog while the request runs, then stores the
 * returned RefuelCard in OilPaymentFragment.card. The pay button, OrderIdCallback and
 * PayResultListener later read the order id from that card. A null result leaves the previous card
 * in place, and a failure shows the message as a toast.
 */
package app.refuel;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.RefuelCard;
import com.lorrato.pshare.view.LoadingDialog;

class CreateOrderTask extends ApiCallback {
    final OilPaymentFragment fragment;
    LoadingDialog dialog;

    CreateOrderTask(OilPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object content) {
        final RefuelCard card = (RefuelCard) content;
        onCardCreated(card);
    }


    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            dialog = LoadingDialog.create(fragment.getActivity());
            dialog.show();
        }
    }

    public void onCardCreated(RefuelCard card) {
        if (fragment.isEnable()) {
            dialog.dismiss();
            if (card != null) {
                Log.e(fragment.TAG, "=====生成订单");
                fragment.card = card;
            }
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        // 失败
        if (fragment.isEnable()) {
            dialog.dismiss();
            fragment.showToast(msg);
            Log.e("onFailure", msg);
        }
    }
}
