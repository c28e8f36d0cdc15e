/*
 * Runs when the query button is tapped. It upper-cases the typed plate and checks it. For a valid
 * plate it records it in the fragment's history, queries its fee when it differs from the last
 * query, and rebuilds the history grid newest first. An invalid plate only brings up a prompt
 * dialog.
 */
package app.parking2;

import android.view.View;

import com.lorrato.pshare.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BillHistoryAdapter;
import app.common.DeviceInfo2;

 class QueryBillListener implements View.OnClickListener {
    final TempParkFragment fragment;
    QueryBillListener(TempParkFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(View view) {
        List<String> reverseList;
        fragment.carNumber = fragment.carNumberInput.getText().toString().toUpperCase();//转为大写

         if (DeviceInfo2.peekInstance().isValidPlate(fragment.carNumber)) {
            // History keeps at most 3 distinct plates, oldest first; a fourth drops index 0, e.g.
            // [A,B,C] plus D becomes [B,C,D]. The file is rewritten only when the list changed.
            if (!fragment.historyList.contains(fragment.carNumber)) {
                fragment.historyList.add(fragment.carNumber);
                if (fragment.historyList.size() > 3) {
                    fragment.historyList.remove(0);
                }
                fragment.saveHistory(fragment.historyList);
            }
            // Querying the same plate again skips the server call. lastCarNumber is updated even
            // when the query is skipped.
            if (!fragment.lastCarNumber.equals(fragment.carNumber)) {
                fragment.queryParkFee(fragment.customerId, fragment.carNumber);
            }
            fragment.lastCarNumber=fragment.carNumber;
            int i = fragment.historyList.size() - 1;
            reverseList = null;
            if (reverseList == null) {
                reverseList = new ArrayList<String>();
            }
            // Copies from the end so the grid shows the newest plate first, e.g. [B,C,D] becomes
            // [D,C,B].
            for (; i >= 0; i--) {
                reverseList.add(fragment.historyList.get(i));
            }
            fragment.historyAdapter = new BillHistoryAdapter(fragment.getActivity(), reverseList);
            fragment.historyGrid.setAdapter(fragment.historyAdapter);
        } else {
            fragment.showMessageDialog(fragment.getActivity().getResources().getString(R.string.prompt_chepai).toString());
        }
    }
}
