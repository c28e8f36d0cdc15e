/*
 * Receives pages of saved parkings for MyCollectionFragment, showing a loading dialog while a
 * request runs and appending each result to the fragment's LoadMoreAdapter. It also keeps the
 * paging state: outer.page moves forward after a full page and becomes -1 to stop further loads.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

class CollectionRequestCallback extends ApiCallback<List<Parking>> {
    LoadingDialog loadingDialog;
    final MyCollectionFragment outer;

    CollectionRequestCallback(MyCollectionFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(List<Parking> parkings) {
        handleParkings(parkings);
    }

    @Override
    public void onStart() {
        // The dialog is kept so handleParkings and onFailure can dismiss it, so onStart has to run
        // before either of them.
        loadingDialog = LoadingDialog.show(outer.getActivity());
    }

    public void handleParkings(List<Parking> parkings) {
        loadingDialog.dismiss();
        outer.collectionAdapter.addMoreData(parkings);
        // A full page is 10 items: 10 results on page 1 set page to 2, while 7 results set page to
        // -1 and no further request is sent.
        if (parkings.size() == 10) {
            outer.page++;
        } else {
            outer.page = -1;
            // The extra empty batch is added only on the final page, the same step onFailure
            // takes.
            outer.collectionAdapter.addMoreData(new ArrayList<Parking>());
        }
    }

    @Override
    public void onFailure(String error, String msg) {
        // A failure also ends paging, so hasMore returns false on later scrolls.
        loadingDialog.dismiss();
        outer.page = -1;
        outer.collectionAdapter.addMoreData(new ArrayList<Parking>());
    }
}
