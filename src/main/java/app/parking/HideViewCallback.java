package app.parking;

import android.view.View;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.UserAuth;

/**
 * API callback that, on success, hides the detail fragment's makeCarButton while the fragment is
 * enabled. The result value itself is never read, and onStart and onFailure do nothing.
 */
class HideViewCallback extends ApiCallback<UserAuth> {
    final OrderDetailFragment2 owner;

    HideViewCallback(final OrderDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(UserAuth result) {
        this.handleResult(result);
    }

    @Override
    public void onStart() {
    }

    public void handleResult(final UserAuth authInfo) {
        if (owner.isEnable()) {
            owner.makeCarButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String errorCode, String msg) {
    }
}
