/*
 * Click handler for OrderDetailFragment's right arrow. It moves the three-image window forward by
 * one image and redraws it.
 */
package app.parking;

import android.view.View;

class NextImageClickListener implements View.OnClickListener {


    OrderDetailFragment owner;

    NextImageClickListener(OrderDetailFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onClick(View v) {
        // With 5 images and pageSize 3, offsets 0 to 2 are valid. The window stops at offset 2,
        // which shows images 2 to 4. With 3 or fewer images it never moves.
        if ((owner.pageOffset != owner.imagePaths.size() - owner.pageSize) && (owner.imagePaths.size() > owner.pageSize)) {
            owner.pageOffset++;
            owner.showImagePage();
        }
    }
}
