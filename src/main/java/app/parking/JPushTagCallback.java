/*
 * Receives the result of registering the customer's alias and tags from HomeFragment.initViews. It
 * only logs the result, adding a second log line when the code is 0.
 */
package app.parking;

import java.util.Set;

import app.tracking.TagAliasListener;
import mobi.brisatia.mobile.logging.Log;

class JPushTagCallback implements TagAliasListener {
    final HomeFragment home;

    JPushTagCallback(HomeFragment homeFragment) {
        this.home = homeFragment;
    }

    @Override
    public void onResult(int code, String alias, Set<String> tags) {
        Log.e("JPushInterface i = " + code + "  " + alias + "  " + tags.toString());
        if (code == 0) {
            Log.e("JPushInterface  0  success i = " + code + "  " + alias + "  " + tags.toString());
        }
    }
}
