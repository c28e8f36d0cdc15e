/*
 * Receives the parker list requested by CarWashFragment.initViews, stores it on the fragment and
 * redraws the parker slots. Start and failure are ignored, so earlier slots stay as they were.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.ParkerInfo;

import java.util.List;

class ParkerListCallback extends ApiCallback {
    final CarWashFragment owner;

    ParkerListCallback(CarWashFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object response) {
        onResponse((List) response);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {

    }

    public void onResponse(List<ParkerInfo> parkers) {
        owner.parkers = parkers;
        owner.refreshParkers();
    }
}
