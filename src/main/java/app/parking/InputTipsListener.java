/*
 * Turns the tips returned for the typed text into the autocomplete dropdown of the
 * MapSearchFragment search box, reached through SearchTextWatcher's outer reference.
 */
package app.parking;

import android.widget.ArrayAdapter;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.lorrato.pshare.R;

import java.util.ArrayList;
import java.util.List;

class InputTipsListener implements Inputtips.InputtipsListener {
    final SearchTextWatcher outer;

    InputTipsListener(SearchTextWatcher outer) {
        this.outer = outer;
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Only rCode 0 updates the suggestions; on any other code the previous dropdown stays as
        // it was.
        if (rCode == 0) {// 正确返回
            List<String> listString = new ArrayList<String>();
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
            }
            // A new ArrayAdapter of tip names replaces the old one on each answer; outer.outer is
            // the MapSearchFragment.
            ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
                    outer.outer.getActivity(),
                    R.layout.edit_route_inputs, listString);
            outer.outer.searchInput.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();
        }
    }
}
