/*
 * Requests autocomplete tips on every change to the search box text; InputTipsListener then puts
 * the returned names into the box's dropdown.
 */
package app.parking;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;

class SearchTextWatcher implements TextWatcher {
     final MapSearchFragment outer;

    SearchTextWatcher(MapSearchFragment outer) {
        this.outer = outer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The text is trimmed, and each change builds a new Inputtips with a fresh listener.
        String newText = s.toString().trim();
        Inputtips inputTips = new Inputtips(outer.getActivity(),new InputTipsListener(this));

        try {
            // The empty second argument leaves the city unset for the tips request.
            inputTips.requestInputtips(newText, "");
        } catch (AMapException e) {
            // A failed request is only logged, so typing goes on without new tips.
            Log.e(outer.TAG, "e ="+e );
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.e(outer.TAG,"afterTextChanged");
    }
}
