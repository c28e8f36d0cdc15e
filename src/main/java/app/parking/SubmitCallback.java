/*
 * Server callback for submitting a questionnaire answer: it shows a loading dialog at start; on
 * success it toasts and leaves the screen by popping the back stack, and on failure it stays and
 * shows the server message.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;

class SubmitCallback extends ApiCallback {
    LoadingDialog dialog;
    final CancelQuestionnaireFragment host;

    SubmitCallback(CancelQuestionnaireFragment fragment) {
        host = fragment;
    }

    @Override
    public void onSuccess(Object arg0) {
        onSubmitSuccess((String) arg0);
    }

    @Override
    public void onStart() {
        if (host.isEnable()) {
            dialog = LoadingDialog.create(host.getActivity());
            dialog.show();
        }
    }

    public void onSubmitSuccess(String ret) {
        // When the host is no longer enabled the reply is ignored, including the navigation back.
        if (host.isEnable()) {
            dialog.dismiss();
            host.showToast("成功");
            host.popBackStack();
        }
    }

    @Override
    public void onFailure(String errorNo, String msg) {
        if (host.isEnable()) {
            dialog.dismiss();
            host.showToast(msg);
        }
    }
}
