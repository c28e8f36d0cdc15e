/*
 * Click handler for OrderDetailFragment's left arrow. It moves the image window back by one and
 * redraws it.
 */
package app.parking;

import android.view.View;

class PreviousImageClickListener implements View.OnClickListener {


    OrderDetailFragment owner;

    PreviousImageClickListener(OrderDetailFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onClick(View v) {
        // The window stops at offset 0. It does not move at all when the list has pageSize images
        // or fewer.
        if ((owner.pageOffset != 0) && (owner.imagePaths.size() > owner.pageSize)) {
            owner.pageOffset--;
            owner.showImagePage();
        }
    }
}
