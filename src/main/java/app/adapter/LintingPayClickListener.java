/*
 * Click handler for a bill row's pay button. It looks up the row's bill at click time and passes
 * it to the adapter's pay listener, if one is set.
 */
package app.adapter;

import android.view.View;

class LintingPayClickListener implements View.OnClickListener {
    final LintingBillAdapter adapter;
    final int position;

    LintingPayClickListener(LintingBillAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.payListener != null){
            adapter.payListener.onPayClick(adapter.get(position));
        }
    }
}
