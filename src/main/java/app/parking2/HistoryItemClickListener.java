/*
 * Reacts to a tap on a saved plate in the history grid. It shows the mark on the tapped cell only
 * and queries the parking fee for that plate. The grid lists history newest first, so the listener
 * rebuilds the same reversed order from the fragment's history to turn the grid position into a
 * plate.
 */
package app.parking2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lorrato.pshare.R;

import java.util.ArrayList;
import java.util.List;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final TempParkFragment fragment;
    HistoryItemClickListener(TempParkFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Children exist only for visible cells, so child i sits at adapter position firstVisible
        // + i. With firstVisible 0 and position 2, only the third child's mark is shown.
        int count = parent.getChildCount();//parent==gridview
        for (int i = 0; i < count; i++) {
            View childAt = parent.getChildAt(i);
            ImageView mark = (ImageView) childAt.findViewById(R.id.iv_mark);
            if (position == parent.getFirstVisiblePosition() + i) {
                mark.setVisibility(View.VISIBLE);
            } else {
                mark.setVisibility(View.INVISIBLE);
            }
        }
        List<String> reverseList2 = null;
        if (reverseList2 == null) {
            reverseList2 = new ArrayList<String>();
        }
        // Reversal puts the newest plate at index 0, the same order QueryBillListener and initData
        // give the grid. For example, history [B,C,D] with position 0 queries D.
        for (int i = fragment.loadHistory().size() - 1; i >= 0; i--) {

            reverseList2.add(fragment.historyList.get(i));
        }
        String selectedHistory = reverseList2.get(position);
        fragment.queryParkFee(fragment.customerId, reverseList2.get(position));
    }
}
