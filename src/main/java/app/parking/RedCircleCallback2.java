/*
 * Receives the red-circle counts requested by QuickPaymentFragment.initViews and stores them
 * app-wide in MobileApplication, so a later initViews skips the request. It then makes the
 * fragment redraw its button backgrounds. On failure the buttons stay as they are.
 */
package app.parking;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.RedCirlceInfo;

class RedCircleCallback2 extends ApiCallback<RedCirlceInfo> {
    final QuickPaymentFragment fragment;

    RedCircleCallback2(QuickPaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 成功
     *
     * @param result 成功返回数据
     */
    @Override
    public void onSuccess(RedCirlceInfo result) {
        onRedCircleLoaded(result);
    }

    @Override
    public void onStart() {
    }

    public void onRedCircleLoaded(RedCirlceInfo result) {
        MobileApplication.instance.setRedCircleInfo(result);
        fragment.refreshRedCircles();
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
    }
}
