/*
 * Turns polling messages into redraws of OrderDetailFragment2. It ignores every message while the
 * fragment is not enabled, and every poll-start message. It redraws on an empty result, and on a
 * changed state it redraws and restarts the countdown, dismissing the loading dialog after each
 * result message.
 */
package app.parking;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lorrato.pshare.view.LoadingDialog;

/**
 * Redraws only when the order state changes or returns after an empty poll. lastOrderState
 * starts empty, so the first non-null state always redraws.
 */
class OrderStateHandler implements Handler.Callback {
    final OrderDetailFragment2 fragment;
    final LoadingDialog loadingDialog;
    String lastOrderState;

    OrderStateHandler(OrderDetailFragment2 fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        lastOrderState = "";
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Leaving early here also keeps the loading dialog up until a result message arrives.
        if (!fragment.isEnable() || msg.what == 1) {
            return false;
        } else if (fragment.orderState == null || fragment.orderCount == 0) {
            fragment.updateOrderView();
            lastOrderState = "";
        } else {
            Log.d("updateHandler", "receive order_state " + lastOrderState + " " + fragment.orderState);
            if (!lastOrderState.equals(fragment.orderState)) {
                Log.d("updateHandler", "update order_state " + lastOrderState + " " + fragment.orderState);
                fragment.updateOrderView();
                Log.d("order_string", "last_order " + lastOrderState);
                Log.d("order_string", "order " + fragment.orderState);
                lastOrderState = new String(fragment.orderState);

                // Only states 3, 4 and 8 start a countdown, from actualBeginTime to msg.obj, the
                // poll result's cursor; state 9 redraws without one.
                if (fragment.orderState.equals("3") || fragment.orderState.equals("4") || fragment.orderState.equals("8")) {
                    fragment.startCountdown(fragment.actualBeginTime, (String) msg.obj, "yyyy-MM-dd HH:mm:ss");
                }
            }
        }
        loadingDialog.dismiss();
        return false;
    }
}
