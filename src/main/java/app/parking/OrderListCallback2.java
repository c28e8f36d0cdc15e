/*
 * Receives each page of transaction orders for the active tab and appends it to the shared
 * load-more adapter and to that tab's cache. Paging state lives on the fragment. A full page of 10
 * advances the tab's page number, while a short, empty or failed page sets it to -1, which the
 * load-more listener reads as the end. A loading dialog is shown from onStart and dismissed when
 * the result arrives.
 */
package app.parking;

import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

class OrderListCallback2 extends com.lorrato.pshare.api.task.ApiCallback {
    LoadingDialog loadingDialog;
    final TransactionRecordFragment fragment;

    OrderListCallback2(TransactionRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        // The request is expected to deliver a list of orders; the cast is unchecked.
        handleOrders((List<CommonOrderInfo>)object);
    }

    @Override
    public void onFailure(String errorCode, String msg) {
        if (fragment.tabType == 2) {
            // A failure also ends paging for the active tab, so later scrolls do not ask for that
            // page again.
            fragment.consumePage = -1;
        } else {
            fragment.rechargePage = -1;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            loadingDialog = LoadingDialog.create(fragment.getContext());
            loadingDialog.show();
        }
    }

    public void handleOrders(List<CommonOrderInfo> list) {
        if (list != null && !list.isEmpty()) {
            // Each tab blanks a different field before display: recharge entries get an empty
            // order type and consumption entries an empty pay type.
            if (fragment.tabType == 1) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setOrderType("");
                }
                fragment.recordListAdapter.addMoreData(list);
                fragment.rechargeOrders.addAll(list);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setPayType("");
                }
                fragment.recordListAdapter.addMoreData(list);
                fragment.consumeOrders.addAll(list);
            }
            // Ten is taken as the page size. For example, 10 results on page 1 move the page to 2,
            // while 7 results set it to -1 and end paging for that tab.
            if (list.size() == 10) {
                if (fragment.tabType == 2) {
                    fragment.consumePage = fragment.consumePage + 1;
                } else {
                    fragment.rechargePage = fragment.rechargePage + 1;
                }
            } else {
                if (fragment.tabType == 2) {
                    fragment.consumePage = -1;
                } else {
                    fragment.rechargePage = -1;
                }
            }
        } else {
            if (fragment.tabType == 2) {
                fragment.consumePage = -1;
            } else {
                fragment.rechargePage = -1;
            }
            // An empty page still ends the running load-more (both tabs share the adapter).
            fragment.recordListAdapter.addMoreData(new ArrayList<CommonOrderInfo>());
        }
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
        }
    }
}
