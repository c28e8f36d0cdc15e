/*
 * Handles the card list response: it shows a loading dialog at start, appends any returned cards
 * to the load-more adapter, and updates the fragment's page counter from the batch size. On both
 * success and failure the dialog is dismissed only while fragment.isEnable() returns true.
 */
package app.refuel;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.RefuelCard;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

class RefuelCardListCallback extends ApiCallback {
    final  OilCardSelectFragment fragment;
    LoadingDialog loadingDialog;

    RefuelCardListCallback(OilCardSelectFragment cardSelectFragment) {
        this.fragment=cardSelectFragment;
    }

    @Override
    public void onSuccess(Object response) {
        handleCards((List<RefuelCard>) response);
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            loadingDialog = LoadingDialog.show(fragment.getActivity());
        }
    }

    public void handleCards(List<RefuelCard> cards) {
        if (fragment.isEnable()) {
            Log.e(fragment.TAG,  (cards == null ? 0 : cards.size())+"");
            if(cards != null && !cards.isEmpty()){
                fragment.loadMoreAdapter.addMoreData(cards);
            }
            // A full batch of 10 means another page may exist, so pageIndex advances, e.g. from 1
            // to 2. Fewer cards, an empty list or null set it to -1, which stops paging.
            if(cards != null && cards.size() == 10){
                fragment.pageIndex++;
            }else{
                fragment.pageIndex = -1;
            }
            Log.e(fragment.TAG,  cards+"");
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (fragment.isEnable()) {
            // A failed request also ends paging, so hasMore reports no more data until onStop
            // resets the counter.
            fragment.pageIndex=-1;
            loadingDialog.dismiss();
        }
    }
}
