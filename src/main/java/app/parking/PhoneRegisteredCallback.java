/*
 * Handles the reply to a phone check started by PhoneTextWatcher. Any successful response makes
 * the watcher's host show the this_phonenum_registed toast, while onStart and onFailure do
 * nothing.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;

class PhoneRegisteredCallback extends ApiCallback<String> {
    final PhoneTextWatcher watcher;

    PhoneRegisteredCallback(PhoneTextWatcher watcher) {
        this.watcher = watcher;
    }

    /**
     * 成功
     *
     * @param result 成功返回数据
     */
    @Override
    public void onSuccess(String result) {
        onPhoneRegistered(result);
    }


    @Override
    public void onStart() {

    }

    public void onPhoneRegistered(String result) {
       watcher.host.showToast(R.string.this_phonenum_registed);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
    }
}
