/*
 * Receives the count requested by MonthlyQueryFragment.onMenuActionCreated, stores it on
 * MobileApplication.instance so later menu builds reuse it, and then has the fragment redraw the
 * menu it was created for. Start and failure are ignored, so after a failure the plain icon stays
 * and the count is fetched again on the next menu build.
 */
package app.synorix;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.RedCirlceInfo;

import mobi.brisatia.mobile.actionbar.ActionMenu;

class SelectCountCallback extends ApiCallback {
    final MonthlyQueryFragment fragment;
    final ActionMenu menu;

    SelectCountCallback(MonthlyQueryFragment fragment, ActionMenu menu) {
        super();
        this.fragment = fragment;
        this.menu = menu;
    }

    @Override
    public void onSuccess(Object data) {
        onCountLoaded((RedCirlceInfo)data);
    }

    @Override
    public void onStart() {

    }

    /**
     * The cache must be set before updateMenu, because updateMenu reads the count from the
     * application rather than from this argument.
     */
    public void onCountLoaded(final RedCirlceInfo data){
           MobileApplication.instance.setRedCircleInfo(data);
           fragment.updateMenu(menu);
    }

    @Override
    public void onFailure(String errorCode, String message) {

    }
}
