/*
 * Handles the server's order-paid notice sent after a successful payment. Success and failure are
 * only logged under the fragment's tag, and onStart shows no dialog.
 */
package app.refuel;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;

class OrderPaidTask extends ApiCallback {
    final PayResultListener listener;

    OrderPaidTask(PayResultListener listener) {
        this. listener = listener;
    }

    @Override
    public void onSuccess(Object content) {
        final String datas = (String) content;
        handlePaidSuccess(datas);
    }

    @Override
    public void onStart() {

    }

    public void handlePaidSuccess(String datas) {
        Log.e(listener.fragment.TAG, "====支付成功");
    }

    @Override
    public void onFailure(String code, String message) {
        // 失败
        Log.e(listener.fragment.TAG, "message =" + message);
    }
}
