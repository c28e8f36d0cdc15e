/*
 * Handles each voucher page request made by CredentialsFragment.loadVouchers. onStart shows a
 * loading dialog. On success the page is appended to the list adapter and to the vouchList cache,
 * and page moves forward or paging ends. Failures show a dialog or a toast, and every step runs
 * only while outer.isEnable() returns true.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.VouchInfo;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

class VouchRequestCallback extends ApiCallback<List<VouchInfo>> {
    /**
     * Set in onStart and dismissed in both the success and failure paths.
     */
    LoadingDialog loadingDialog;
    final CredentialsFragment outer;

    VouchRequestCallback(CredentialsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(List<VouchInfo> result) {
        handleVouchers(result);
    }


    @Override
    public void onStart() {
        if (outer.isEnable()) {
            loadingDialog = LoadingDialog.show(outer.getActivity());
        }
    }

    //结果处理
    public void handleVouchers(List<VouchInfo> result) {
        if (outer.isEnable()) {
            Log.e(outer.TAG,result.toString());
            loadingDialog.dismiss();
            // Rows go to the on-screen adapter and also to vouchList, so a recreated view can be
            // refilled from the cache.
            outer.loadMoreAdapter.addMoreData(result);//结果加入到后台适配器当中.
            outer.vouchList.addAll(result);//缓存到本地
            //加载没有结束,page + 1
            if (result != null && result.size() == 10) {//每次加载默认显示10条数据
                outer.page++;
            } else {
                outer.page = -1;
            }
        }
    }

    @Override
    public void onFailure(String error, String msg) {
        if (outer.isEnable()) {
            Log.e(outer.TAG,"code=="+error);
            // Error code "1" ends paging and shows a dialog whose button has no listener. Any
            // other code shows the server message as a toast and leaves page unchanged, so the
            // next scroll asks for the same page again.
            if (error.equals("1")) {
                loadingDialog.dismiss();
                outer.page = -1;
                CommonDialog commonDialog = CommonDialog.creatDialog(outer.getActivity());
                commonDialog.setTitle(R.string.dialog_expire_title);
                commonDialog.setMessage(R.string.no_yuyue_credentials);
                commonDialog.setCenterButtonInfo(outer.getString(R.string.confirm), null);
                // The dialog can be dismissed with back or by tapping outside it.
                commonDialog.setCanceledOnTouchOutside(true);
                commonDialog.setCancelable(true);
                commonDialog.show();
            } else {
                loadingDialog.dismiss();
                outer.showToast(msg);
            }
        }
    }
}
