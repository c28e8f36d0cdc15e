/*
 * Feedback form reached from the settings page: the user types a suggestion, and
 * SuggestionSubmitListener sends it with the customer id cached here. onCreate reads that id from
 * the session, views are found in onViewCreated, and the submit button is wired in
 * onActivityCreated. Navigating up first hides the soft keyboard.
 */
package app.parking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import mobi.brisatia.mobile.service.session.SessionService;

public class SuggestionFeedbackFragment extends BaseContentFragment {
        private AppConfig appController;
        private Button submitButton;
        private SessionService sessionService;
        /**
         * Package-visible so SuggestionSubmitListener can read the typed text.
         */
        EditText contentEdit;
        private CustomerInfo customerInfo;
        String customerId;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            appController = AppConfig.getInstance((Context) getActivity());
            sessionService = getSession();
            // The session must hold "customerInfo", since the next line calls getCustomer_Id on
            // the value read here.
            customerInfo = (CustomerInfo) app.getSession().getSerializable("customerInfo");
            // Cached once per fragment instance; SuggestionSubmitListener reads it when sending.
            customerId = customerInfo.getCustomer_Id();
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            super.onCreateView(inflater,container,savedInstanceState);
            return inflater.inflate(R.layout.fragment_suggestion_feedback, container, false);
        }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        this.findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initViews(savedInstanceState);
        this.initData(savedInstanceState);
    }

    @Override
    protected void findViews(View parentView) {
        contentEdit = (EditText) parentView.findViewById(R.id.et_suggestion_content);
        submitButton = (Button) parentView.findViewById(R.id.button_suggestion_submit);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.setTitle(R.string.install_suggestion_feedback);
        submitButton.setOnClickListener(new SuggestionSubmitListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }


    @Override
    public boolean isCleanStack() {
        return false;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Hides the keyboard tied to the focused view before leaving, so it does not stay open
        // over the previous screen; with no focused view there is no window token, and the step is
        // skipped. HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED open.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if(view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onSupportNavigateUp();
    }



}
