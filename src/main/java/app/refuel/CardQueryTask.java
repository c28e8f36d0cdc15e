/*
 * Handles the card query. It shows a loading dialog when the request starts. On success it makes
 * the first returned card the fragment's selected card and displays it. Each step checks
 * fragment.isEnable() before touching the dialog or the views.
 */
package app.refuel;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.RefuelCard;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

class CardQueryTask extends ApiCallback {
    final OilCardPayFragment fragment;
    LoadingDialog dialog;

    CardQueryTask(OilCardPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object content) {
        final List<RefuelCard> cardList = (List<RefuelCard>) content;
        showCards(cardList);
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            dialog = LoadingDialog.show(fragment.getActivity());
            dialog.show();
        }
    }

    public void showCards(final List<RefuelCard> cards) {
        if (fragment.isEnable()) {
            dialog.dismiss();

            // A null or empty list leaves selectedCard and the shown card as they were.
            if (cards != null && cards.size() > 0) {
                fragment.selectedCard = cards.get(0);
                fragment.showCard(fragment.selectedCard);
            }
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        // 失败
        if (fragment.isEnable()) {
            Log.e(fragment.TAG, "onFailure:" + msg);
            dialog.dismiss();
        }
    }
}
