/*
 * Receives the result of the comment request sent by TemporaryPayFragment.submitComment and drives
 * its dialogs. onStart opens a loading dialog, and success dismisses both that dialog and the
 * fragment's assessment dialog. Failure dismisses only the loading dialog, so the assessment
 * dialog stays open. Each step runs only while owner.isEnable() is true.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.comment;
import com.lorrato.pshare.view.LoadingDialog;

class CommentSubmitCallback extends ApiCallback<comment> {
    LoadingDialog loadingDialog;
    final TemporaryPayFragment owner;

    CommentSubmitCallback(TemporaryPayFragment fragment) {
        owner = fragment;

    }

    /**
     * Success shows a toast, then closes owner.dialog (the assessment dialog created by
     * showAssessmentDialog) and the loading dialog opened in onStart.
     */
    public void onCommentSubmitted(comment result) {
        if (owner.isEnable()) {
            owner.showToast("评论发送成功");
            owner.dialog.dismiss();
            loadingDialog.dismiss();
        }
    }

    /**
     * Only the loading dialog is dismissed here, so the assessment dialog stays on screen.
     */
    public void onFailure(String errorCode, String msg) {
        if (owner.isEnable()) {
            Log.e("OnButtonClick", "onFailure");
            loadingDialog.dismiss();
        }
    }

    public void onStart() {
        if (owner.isEnable()) {
            loadingDialog = LoadingDialog.show(owner.getActivity());
        }
    }

    public void onSuccess(comment result) {
        onCommentSubmitted(result);
    }
}
