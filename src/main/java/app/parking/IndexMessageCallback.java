/*
 * Shows the title from the index-message reply in the fragment's notice view and then gives that
 * view focus.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.IndexMessage;

class IndexMessageCallback extends ApiCallback {
    final HomeFragment home;

    IndexMessageCallback(HomeFragment home) {
        super();
        this.home = home;
    }


    @Override
    public void onSuccess(Object content) {
        showIndexMessage((IndexMessage) content);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
    }

    public void showIndexMessage(IndexMessage indexMessage) {
        // This needs noticeTitle bound by findViews. The request is started from initData, which
        // runs after findViews.
        home.noticeTitle.setText(indexMessage.title);
        home.noticeTitle.requestFocus();
    }
}
