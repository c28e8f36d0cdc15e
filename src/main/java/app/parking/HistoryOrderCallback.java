/*
 * Receives one page of history orders for ParkingRecordFragment. The fragment keeps a single
 * instance as orderCallback and reuses it for the first page and every load-more. Results are
 * appended to the load-more adapter and to the historyOrders cache. fragment.historyPage advances
 * after a full page of 10, or becomes -1 to end paging.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

class HistoryOrderCallback extends ApiCallback<List<CommonOrderInfo>> {
    final ParkingRecordFragment fragment;
    LoadingDialog loadingDialog;

    HistoryOrderCallback(ParkingRecordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 成功
     *
     * @param result 成功返回数据
     */
    @Override
    public void onSuccess(List<CommonOrderInfo> result) {
        onHistoryLoaded(result);
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            loadingDialog = LoadingDialog.show(fragment.getActivity());
        }
    }

    /**
     * 历史订单请求回调
     */
    @SuppressWarnings("unchecked")
    public void onHistoryLoaded(List<CommonOrderInfo> results) {
        // The dialog is closed before the enabled check, so it closes even when the fragment is no
        // longer enabled. The null check covers onStart having run while the fragment was
        // disabled.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (!fragment.isEnable()) {
            return;
        }
        if (results != null && results.size() > 0) {
            fragment.loadMoreAdapter.addMoreData(results);
            fragment.historyOrders.addAll(results);
            // For example, 10 results on page 2 move historyPage to 3, while 4 results set it to
            // -1.
            if (results != null && results.size() == 10) {
                fragment.historyPage++;
            } else {
                fragment.historyPage = -1;
            }
        } else {
            fragment.historyPage = -1;
            // An empty page still ends the running load-more (the finished tab shares the adapter).
            fragment.loadMoreAdapter.addMoreData(new ArrayList<CommonOrderInfo>());
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        // historyPage is reset even when the fragment is disabled, so a later hasMore call sees
        // paging as finished.
        fragment.historyPage = -1;
        if (fragment.isEnable()) {
            fragment.showToast(strMsg);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
