/*
 * Opens ParkingInfoFragment for a tapped row of the saved-parking list, passing the row's Parking
 * under the key "parking".
 */
package app.parking;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorrato.pshare.model.Parking;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {
    final MyCollectionFragment outer;

    CollectionItemClickListener(MyCollectionFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click at position 0 is ignored and is never cast to Parking.
        if (position != 0) {
            Parking parking = (Parking) parent.getItemAtPosition(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("parking", parking);
            outer.replaceFragment(ParkingInfoFragment.class, bundle);
        }
    }
}
