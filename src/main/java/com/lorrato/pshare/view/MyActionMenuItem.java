/*
 * Extends ActionMenuItem; setDrawableSize just calls getDrawable, ignoring its return value.
 */
package com.lorrato.pshare.view;

import mobi.brisatia.mobile.actionbar.ActionMenuItem;

public class MyActionMenuItem extends ActionMenuItem {

    public void setDrawableSize() {
        getDrawable();
    }


}
