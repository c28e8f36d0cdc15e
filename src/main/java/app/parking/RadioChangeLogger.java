/*
 * Logs which of the three rating buttons is checked and changes no state; CommentSubmitListener
 * reads the checked button itself when the comment is sent.
 */
package app.parking;

import android.util.Log;
import android.widget.RadioGroup;

import com.lorrato.pshare.R;

class RadioChangeLogger implements RadioGroup.OnCheckedChangeListener {
    private final TemporaryPayFragment fragment;

    RadioChangeLogger(final TemporaryPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.as_1) {
            Log.e("as","as_1");
        }else if(checkedId == R.id.as_2){
            Log.e("as","as_2");
        }else if(checkedId == R.id.as_3){
            Log.e("as","as_3");
        }
    }
}
