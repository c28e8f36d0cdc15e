/*
 * Click handler for the settings page's feedback row; it swaps SetUpFragment for
 * SuggestionFeedbackFragment, where the feedback form is submitted.
 */
package app.parking;

import android.view.View;

class SetUpFeedbackListener implements View.OnClickListener {

    final SetUpFragment fragment;

    SetUpFeedbackListener(SetUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.replaceFragment(SuggestionFeedbackFragment.class, "SuggestionFeedbackFragment", null, 0);
    }
}
