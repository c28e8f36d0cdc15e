/*
 * Single-choice marker for the questionnaire's option list: on a tap it walks the visible rows,
 * gives the tapped row the selected image and every other visible row the unselected one, and
 * stores the tapped row's text in the host's selectedOption.
 */
package app.parking;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrato.pshare.R;

class CarBrandSelectListener implements AdapterView.OnItemClickListener {
    final CancelQuestionnaireFragment host;

    CarBrandSelectListener(CancelQuestionnaireFragment fragment) {
        host = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            ImageView image = (ImageView) child.findViewById(R.id.image);
            TextView text = (TextView) child.findViewById(R.id.text);
            // Child views exist only for visible rows, so child i shows adapter position
            // firstVisible + i; with first visible position 4 and a tap at position 6, child 2 is
            // marked.
            if (position == parent.getFirstVisiblePosition() + i) {
                image.setImageDrawable(host.getResources()
                        .getDrawable(R.drawable.selected_g));
                host.selectedOption = text.getText().toString();
                Log.e(host.TAG, "===" + host.selectedOption);
            } else {
                image.setImageDrawable(host.getResources()
                        .getDrawable(R.drawable.notselected));
            }
        }
    }
}
