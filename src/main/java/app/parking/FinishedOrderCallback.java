/*
 * Receives one page of finished orders for ParkingRecordFragment. Each order is labelled with the
 * fixed finished status name, then appended to both the fragment's finishedOrders cache and the
 * load-more adapter. The paging state is fragment.finishedPage, which
 * ParkingRecordLoadMoreListener reads: it advances after a full page and becomes -1 to stop
 * loading.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

class FinishedOrderCallback extends ApiCallback<List<CommonOrderInfo>> {
    final ParkingRecordFragment fragment;
    LoadingDialog loadingDialog;

    FinishedOrderCallback(ParkingRecordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 成功
     *
     * @param result 成功返回数据
     */
    @Override
    public void onSuccess(List<CommonOrderInfo> result) {
        onFinishedLoaded(result);
    }


    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            loadingDialog = LoadingDialog.show(fragment.getActivity());
        }
    }

    @SuppressWarnings("unchecked")
    public void onFinishedLoaded(List<CommonOrderInfo> results) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            if (results != null) {
                for (CommonOrderInfo orderInfo : results) {
                    orderInfo.setOrderStatusName("已完成");
                }
                fragment.finishedOrders.addAll(results);
                fragment.loadMoreAdapter.addMoreData(results);
            }

            // A page of exactly 10 counts as full. For example, page 3 returning 10 orders moves
            // to page 4, while 9 orders, an empty list or null set -1.
            if (results != null && results.size() == 10) {
                fragment.finishedPage++;
            } else {
                fragment.finishedPage = -1;
            }
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (fragment.isEnable()) {
            // A failure also ends paging, so hasMore reports no more data instead of asking for
            // the same page again.
            fragment.finishedPage = -1;
            fragment.showToast(strMsg);
            loadingDialog.dismiss();
        }
    }
}
