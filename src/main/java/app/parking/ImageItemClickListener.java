/*
 * Opens ViewPagerActivity for the photo tapped in OrderDetailFragment's grid. It passes the full
 * image list and the tapped image's position in that list.
 */
package app.parking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorrato.pshare.activity.ViewPagerActivity;

import java.util.ArrayList;

class ImageItemClickListener implements AdapterView.OnItemClickListener {

    OrderDetailFragment owner;

    ImageItemClickListener(OrderDetailFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner.getActivity(), ViewPagerActivity.class);
        Bundle bundle = new Bundle();
        // The grid shows only a window of the list, so the offset is added back: with pageOffset
        // 2, tapping the second cell (position 1) sends index 3.
        bundle.putInt("index", owner.pageOffset + position);
        // The whole imagePaths list is sent, not just the visible window, so the index above
        // refers to this list.
        bundle.putParcelableArrayList("images", (ArrayList) owner.imagePaths);
        intent.putExtras(bundle);
        owner.getActivity().startActivity(intent);
    }
}
