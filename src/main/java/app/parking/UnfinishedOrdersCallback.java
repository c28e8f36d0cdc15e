/*
 * Callback that loads the user's unfinished orders into the detail fragment. On success it stores
 * the order count, copies each order's fields into the fragment and starts a countdown for orders
 * in state "3" or "4". It then calls updateOrderView and closes the loading dialog. If the
 * fragment is no longer enabled, it only closes the dialog.
 */
package app.parking;

import android.util.Log;
import android.widget.Toast;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.UnfinishedOrderInfo;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

import app.common.PagedApiResult;

class UnfinishedOrdersCallback extends ApiCallback {
    final OrderDetailFragment2 owner;
    LoadingDialog dialog;

    UnfinishedOrdersCallback(final OrderDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        this.handleOrders((List<UnfinishedOrderInfo>) result);
    }

    @Override
    public void onStart() {
        if (owner.isEnable()) {
            dialog = LoadingDialog.show(owner.getActivity());
        }
    }

    public void handleOrders(List<UnfinishedOrderInfo> orders) {
        // The dialog may be null here if onStart ran while the fragment was disabled.
        if (!owner.isEnable()) {
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        Log.e(owner.TAG, orders.size() + "");
        owner.orderCount = orders.size();

        // With no orders the loop is skipped, and updateOrderView runs with orderCount 0.
        if (owner.orderCount != 0) {
            // Each pass overwrites the same fragment fields, so after the loop they hold the last
            // order's values; with orders A then B, orderId ends up as B's.
            for (int i = 0; i < orders.size(); i++) {
                final UnfinishedOrderInfo order = orders.get(i);
                owner.orderState = order.getOrder_state();

                owner.orderId = order.getOrder_id();
                owner.parkerId = order.getParker_id();
                owner.parkerLevel = order.getParker_level();
                owner.parkerMobile = order.getParker_mobile();
                owner.parkerName = order.getParker_name();
                owner.parkingName = order.getParking_name();
                owner.parkingId = order.getParking_id();
                owner.planBeginTime = order.getOrder_plan_begin();
                owner.planEndTime = order.getOrder_plan_end();
                owner.carNumber = order.getCar_number();
                owner.orderPhotoPaths = order.getOrder_path();
                owner.parkingPhotoPaths = order.getParking_path();
                owner.actualBeginTime = order.getOrder_actual_begin_start();
                Log.e(owner.TAG, owner.orderState);

                // startCountdown is called once for each matching order, so two orders in state
                // "3" or "4" mean two calls.
                if (owner.orderState.equals("3") || owner.orderState.equals("4")) {
                    // getResult is cast to PagedApiResult here, and its cursor is passed to
                    // startCountdown together with the actual begin time and the date pattern.
                    PagedApiResult result = (PagedApiResult) getResult();
                    owner.startCountdown(owner.actualBeginTime, result.getCursor(), "yyyy-MM-dd HH:mm:ss");
                }
            }
        }
        owner.updateOrderView();
        dialog.dismiss();

    }

    @Override
    public void onFailure(String errorCode, String msg) {
        if (owner.isEnable()) {
            Toast.makeText(owner.getActivity(), msg, Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}
