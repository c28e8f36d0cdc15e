/*
 * Opens the brand chooser on the add-car screen, first fetching the car model tree when the
 * fragment has none cached.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.model.Request;

/**
 * 车辆型号点击监听器
 * 打开品牌选择器
 */
class CarModelClickListener implements View.OnClickListener {
    final AddCarFragment fragment;

    CarModelClickListener(final AddCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // A null or empty cache triggers the fetch, handled by CarListCallback2; a filled cache
        // opens the chooser at once.
        if (fragment.recursionCars == null || fragment.recursionCars.size() == 0) {
            Request.getRecursionCarModel(fragment.getActivity(), fragment.TAG, new CarListCallback2(this));
        } else {
            fragment.openBrandChooser();
        }

    }
}
