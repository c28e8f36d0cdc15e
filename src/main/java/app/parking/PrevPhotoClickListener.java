/*
 * Click listener that moves the photo strip one step left; showPreviousPhotos refuses with a toast
 * at the left end.
 */
package app.parking;

import android.view.View;

class PrevPhotoClickListener implements View.OnClickListener {
    final OrderDetailFragment2 fragment;

    PrevPhotoClickListener(OrderDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPreviousPhotos();
    }
}
