/*
 * Drives the loading dialog and the messages for the comment request. onStart shows the loading
 * dialog only while the fragment is enabled. On success it toasts, closes the loading dialog and
 * closes the rating dialog. On failure it closes the loading dialog, shows the rating dialog again
 * and toasts the server message. Both outcomes act only while the fragment is enabled.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;

class CommentTaskCallback extends ApiCallback<String>{
    LoadingDialog loadingDialog;
    final CommentSubmitListener2 submitListener;
    CommentTaskCallback(CommentSubmitListener2 commentSubmitListener) {
        this.submitListener=commentSubmitListener;
    }

    @Override
    public void onSuccess(String response) {
        showSuccess(response);
    }

    @Override
    public void onStart() {
        if (submitListener.fragment.isEnable()) {
            loadingDialog= LoadingDialog.show(submitListener.fragment.getActivity());
        }
    }

    public void showSuccess(String result) {
        if(submitListener.fragment.isEnable()) {
            submitListener.fragment.showToast("评论发送成功");
            loadingDialog.dismiss();
            submitListener.dialog.dismiss();
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if(submitListener.fragment.isEnable()) {
            loadingDialog.dismiss();
            submitListener.dialog.show();
            submitListener.fragment.showToast(strMsg);
        }
    }
}
