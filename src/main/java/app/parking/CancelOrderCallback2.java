/*
 * Receives the result of the cancel request sent by TemporaryPayFragment2.cancelOrder. Its start,
 * success and failure handlers do nothing, and the fragment is only stored in a field.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;

class CancelOrderCallback2 extends ApiCallback<String>{
    final TemporaryPayFragment2 fragment;
    CancelOrderCallback2(TemporaryPayFragment2 temporaryPayFragment2) {
        this.fragment=temporaryPayFragment2;
    }

    @Override
    public void onSuccess(String response) {
        handleResult(response);
    }

    @Override
    public void onStart() {

    }

    public void handleResult(String result) {
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {

    }
}
