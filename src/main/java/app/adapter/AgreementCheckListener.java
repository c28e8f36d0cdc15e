/*
 * Click handler for a bill row's agreement checkbox. It flips that row's entry in the adapter's
 * static checked-state map and calls notifyDataSetChanged, so getView re-reads the map and sets
 * both the checkbox and the pay button.
 */
package app.adapter;

import android.view.View;

class AgreementCheckListener implements View.OnClickListener {
    final LintingBillAdapter adapter;
    final int position;

    AgreementCheckListener(LintingBillAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The map entry for position is unboxed here, so it must exist.
        if (adapter.getCheckedStates().get(position)) {
            LintingBillAdapter.checkedStates.put(position, false);
            adapter.setCheckedStates(LintingBillAdapter.checkedStates);

        } else {
            LintingBillAdapter.checkedStates.put(position, true);
            adapter.setCheckedStates(LintingBillAdapter.checkedStates);
        }
        adapter.notifyDataSetChanged();

    }
}
