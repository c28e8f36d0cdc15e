/*
 * Submit-button handler for the feedback form: it sends the typed text with the cached customer
 * id, and CommitFeedbackTask reports the result.
 */
package app.parking;

import android.text.TextUtils;
import android.view.View;

import com.lorrato.pshare.model.Request;

class SuggestionSubmitListener implements View.OnClickListener {

    final SuggestionFeedbackFragment fragment;

    SuggestionSubmitListener(SuggestionFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Empty text sends nothing and gives no message; whitespace such as "  " is not empty
        // here, so it is sent.
        if(!TextUtils.isEmpty(fragment.contentEdit.getText().toString())){
            Request.CommitApp(
                    fragment.getActivity(),
                    fragment.TAG,
                    fragment.customerId,
                    fragment.contentEdit.getText().toString(),
                    new CommitFeedbackTask(this)
            );
        }
    }
}
