/*
 * Runs a POI search in MapSearchFragment when the keyboard's search action is pressed in its
 * search box, hiding the keyboard first.
 */
package app.parking;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final MapSearchFragment outer;

    SearchEditorActionListener(MapSearchFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onEditorAction(TextView view,
                                  int actionId, KeyEvent event) {
        boolean isAction = false;
        // Only the search action is consumed; any other action returns false and is left to the
        // view's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager mInputMethodManager = (InputMethodManager) outer.searchInput
                    .getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            // The window token comes from the activity's currently focused view.
            mInputMethodManager.hideSoftInputFromWindow(
                    outer.getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            // searchPoi reads the box text itself and returns without searching when it is empty.
            outer.searchPoi();
            isAction = true;
        }
        return isAction;
    }
}
