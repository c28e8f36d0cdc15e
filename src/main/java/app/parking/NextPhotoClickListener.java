/*
 * Click listener that moves the fragment's photo strip one step right, leaving the bounds check
 * and the redraw to showNextPhotos.
 */
package app.parking;

import android.view.View;

class NextPhotoClickListener implements View.OnClickListener {
    final OrderDetailFragment2 fragment;

    NextPhotoClickListener(OrderDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showNextPhotos();
    }
}
