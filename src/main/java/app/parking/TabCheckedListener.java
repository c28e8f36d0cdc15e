/*
 * Logs which of the radio buttons as_1, as_2 or as_3 was checked in the group; no state changes,
 * and any other id is ignored.
 */
package app.parking;

import android.util.Log;
import android.widget.RadioGroup;

import com.lorrato.pshare.R;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final TemporaryPayFragment2 fragment;

    TabCheckedListener(TemporaryPayFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId== R.id.as_1){
            Log.e("as","as_1");
        }else if(checkedId== R.id.as_2){
            Log.e("as","as_2");
        }else if(checkedId== R.id.as_3){
            Log.e("as","as_3");
        }
    }
}
