/*
 * Callback for the feedback submit request: onStart shows a loading dialog, and both outcomes
 * toast and dismiss that dialog, so onStart must run before either outcome. Success also pops the
 * back stack, while failure leaves the form open for another try.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;

class CommitFeedbackTask extends ApiCallback {
    LoadingDialog loadingDialog;
    final SuggestionSubmitListener outer;
    CommitFeedbackTask(SuggestionSubmitListener parent) {
        this.outer = parent;
    }


    @Override
    public void onSuccess(Object object) {
        String resultStr1= (String) object;
        handleSubmitResult(resultStr1);
    }

    @Override
    public void onStart() {
        this.loadingDialog = LoadingDialog.show(outer.fragment.getActivity());
    }



    public void handleSubmitResult(String Result){
        outer.fragment.showToast("提交成功");
        loadingDialog.dismiss();
        outer.fragment.popBackStack();
    }

    @Override
    public void onFailure(String errorNo, String errorMsg) {
        outer.fragment.showToast("提交失败");
        loadingDialog.dismiss();
    }
}
