/*
 * Receives the questionnaire options for CancelQuestionnaireFragment. It shows a loading dialog
 * while the request runs and installs a QuestionnaireAdapter on the fragment's list when options
 * arrive.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Questionnaire;
import com.lorrato.pshare.view.LoadingDialog;

import app.adapter.QuestionnaireAdapter;

import java.util.List;

	class QuestionnaireCallback extends ApiCallback {
		final CancelQuestionnaireFragment fragment;
		LoadingDialog loadingDialog;
		QuestionnaireCallback(CancelQuestionnaireFragment fragment) {
			this.fragment = fragment;
		}
		public void onSuccess(Object object) {
			// The result is cast to List<Questionnaire> without any check on its element types.
			handleQuestionnaires((List<Questionnaire>) object);
		}
		@Override
		public void onStart() {
			// Each handler checks isEnable first; the dialog exists only if this check passed here
			// in onStart.
			if (this.fragment.isEnable()) {
				loadingDialog = LoadingDialog.create(fragment.getActivity());
				loadingDialog.show();
			}
		}

		public void handleQuestionnaires(
				List<Questionnaire> questionnaires) {
			if (this.fragment.isEnable()) {
				loadingDialog.dismiss();
				// A null or empty list leaves the list view without a new adapter, although the
				// dialog is still dismissed.
				if ((questionnaires != null) && (questionnaires.size() > 0)) {
					this.fragment.questionAdapter = new QuestionnaireAdapter(
							this.fragment.getActivity(), questionnaires);
					this.fragment.questionList.setAdapter(this.fragment.questionAdapter);
				}
			}
		}

		@Override
		public void onFailure(String errorCode, String msg) {
			if (this.fragment.isEnable()) {
			    loadingDialog.dismiss();
				// msg is shown as the toast message, and errorCode is not used.
				this.fragment.showToast(msg);
			}
		}
	}
