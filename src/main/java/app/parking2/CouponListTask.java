/*
 * Handles each page of the coupon list request started by CouponSelectFragment or
 * CouponLoadMoreListener. onStart shows a loading dialog, success appends the page to the
 * load-more adapter and updates pageNo, and failure shows the server message, appends an empty
 * page and shows the empty view. The dialog is only created while the fragment's isEnable holds,
 * and it is dismissed under the same check.
 */
package app.parking2;

import android.util.Log;
import android.view.View;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CouponNew;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

class CouponListTask extends ApiCallback<List<CouponNew>> {
    final CouponSelectFragment fragment;
    LoadingDialog loadingDialog;
    CouponListTask(CouponSelectFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onStart() {
        if(fragment.isEnable()) {
            loadingDialog = LoadingDialog.show(fragment.getActivity());
        }
    }

    @Override
    public void onSuccess(List<CouponNew> couponNews) {
        onListLoaded(couponNews);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if(fragment.isEnable()) {
            loadingDialog.dismiss();
            fragment.showToast(strMsg);
            fragment.loadMoreAdapter.addMoreData(new ArrayList<CouponNew>());
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void onListLoaded(List<CouponNew> couponNews){
        Log.e(fragment.TAG, "couponNews.size =" + couponNews.size());
        // The empty view is shown only when the first page has zero items.
        fragment.emptyView.setVisibility(couponNews.isEmpty() && fragment.pageNo == 1 ? View.VISIBLE : View.GONE);
        // Runs after the empty check, which needs pageNo still at 1 for the first page. A full
        // page of 10 moves to the next page; a shorter one, e.g. 7 items, sets pageNo to -1, which
        // CouponLoadMoreListener treats as the end.
        if(couponNews.size()== 10) {//判断是否加载完毕
            fragment.pageNo++;
        }else{
            fragment.pageNo=-1;
        }
        if(fragment.isEnable()) {
            fragment.loadMoreAdapter.addMoreData(couponNews);
            loadingDialog.dismiss();
        }
    }
}
