package mobi.brisatia.mobile.actionbar;

import android.graphics.drawable.Drawable;

/**
 * One entry of the action bar's menu: an id, a title and an optional icon.
 */
public class ActionMenuItem {

    int id;
    CharSequence title;
    Drawable drawable;
    int order;

    public ActionMenuItem() {
    }

    public int getId() {
        return id;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
