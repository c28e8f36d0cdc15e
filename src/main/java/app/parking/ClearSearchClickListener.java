/*
 * Empties the MapSearchFragment search box when the clear button is tapped, which also fires the
 * box's text watcher.
 */
package app.parking;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final MapSearchFragment outer;

    ClearSearchClickListener(MapSearchFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.searchInput.setText("");
    }
}
