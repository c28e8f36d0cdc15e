/*
 * Sends the tapped search result back to whoever opened MapSearchFragment, then closes the search
 * screen.
 */
package app.parking;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final MapSearchFragment outer;

    SearchResultItemClickListener(MapSearchFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The cast requires the result adapter to return PoiItem objects.
        PoiItem poiItem = (PoiItem) outer.resultList
                .getItemAtPosition(position);
        Log.e(outer.TAG,"poiItem=="+poiItem);
        // The PoiItem goes back with RESULT_OK under the key "poiitem"; with no item, no result is
        // set but the screen still closes.
        if (poiItem != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("poiitem", poiItem);
            outer.setResult(Activity.RESULT_OK, bundle);
        }
        // The keyboard is hidden before popBackStack removes this fragment.
        outer.hideKeyboard();
        outer.popBackStack();
    }
}
