/*
 * Receives the counts behind the pay button's highlight, stores them app-wide and asks
 * HomeFragment to restyle the button. Start and failure do nothing.
 */
package app.parking;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.RedCirlceInfo;

class RedCircleCallback extends ApiCallback {
    final HomeFragment home;

    RedCircleCallback(HomeFragment home) {
        super();
        this.home = home;
    }


    @Override
    public void onSuccess(Object content) {
        applyRedCircle((RedCirlceInfo) content);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
    }

    public void applyRedCircle(RedCirlceInfo redcricleinfo) {
        // Stored first, because updatePayButton reads the counts back from the application rather
        // than from this argument.
        MobileApplication.instance.setRedCircleInfo(redcricleinfo);
        home.updatePayButton();
    }
}
