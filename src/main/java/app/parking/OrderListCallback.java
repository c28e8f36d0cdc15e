/*
 * Callback for one page of the order list, shared by both tabs. It appends the received rows to
 * the load-more adapter and updates the page counter of whichever tab is current. A full page of
 * 10 moves that counter to the next page. A shorter, empty, null or failed page sets it to -1,
 * which OrderLoadMoreListener reads as no more pages.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

class OrderListCallback extends ApiCallback {
    final OrderRecordFragment owner;
    LoadingDialog dialog;

    OrderListCallback(OrderRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        this.handleOrderPage((List<CommonOrderInfo>) result);
    }

    @Override
    public void onStart() {
        if (owner.isEnable()) {
            dialog = LoadingDialog.show(owner.getActivity());
        }
    }

    public void handleOrderPage(List<CommonOrderInfo> orders) {
        if (orders != null && !orders.isEmpty()) {
            // Example: page 1 returns 10 rows, so allPage becomes 2; page 2 then returns 4 rows,
            // so allPage becomes -1.
            if (orders.size() == 10) {
                if (owner.currentTab == 2) {
                    owner.myPage++;
                } else {
                    owner.allPage++;
                }
            } else {
                if (owner.currentTab == 2) {
                    owner.myPage = -1;
                } else {
                    owner.allPage = -1;
                }
            }
            owner.loadMoreAdapter.addMoreData(orders);
        } else {
            if (owner.currentTab == 2) {
                owner.myPage = -1;
            } else {
                owner.allPage = -1;
            }
            // An empty list is still passed to addMoreData, so every reply reaches the adapter,
            // even one with no rows.
            owner.loadMoreAdapter.addMoreData(new ArrayList<CommonOrderInfo>());
        }
        if (owner.isEnable()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(String errorCode, String msg) {
        if (owner.currentTab == 2) {
            owner.myPage = -1;
        } else {
            owner.allPage = -1;
        }
        owner.loadMoreAdapter.addMoreData(new ArrayList<CommonOrderInfo>());
        // dialog is null if onStart ran while the fragment was not enabled, hence the null check.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
