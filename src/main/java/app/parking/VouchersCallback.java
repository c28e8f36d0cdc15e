/*
 * Handles every voucher page reply for VoucherListFragment. Successful replies first drop entries
 * with no appointment date. They then move the current tab's page counter on or set it to -1, and
 * append what is left to that tab's list and to loadMoreAdapter. Failures and empty replies set
 * the counter to -1. The tab is the fragment's status when the reply arrives.
 */
package app.parking;

import android.text.TextUtils;
import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.VouchInfo;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class VouchersCallback extends ApiCallback {
    final VoucherListFragment fragment;
    LoadingDialog loadingDialog;

    VouchersCallback(VoucherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        onVouchersLoaded( ((List<VouchInfo>) result));
    }

    @Override
    public void onStart() {
        // Shown only while the fragment is enabled; the reply handlers dismiss it under the same
        // check.
        if (fragment.isEnable())
            loadingDialog = LoadingDialog.show(fragment.getActivity());
    }

    public void onVouchersLoaded(List<VouchInfo> vouchInfos) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            if (vouchInfos != null && vouchInfos.size() > 0) {
                Iterator<VouchInfo> iterator = vouchInfos.iterator();
                while (iterator.hasNext()) {
                    VouchInfo vouchInfo = iterator.next();
                    // Removed through the iterator so the list can change while it is walked.
                    if (TextUtils.isEmpty(vouchInfo.getAppointmentDate())) {
                        iterator.remove();
                    }
                }
                Log.e(fragment.TAG, "vouchInfos==" + vouchInfos.toString());
                //实际加载数量出过 一页 需要加1页
                if (vouchInfos.size() == 10) {
                    // A full page of 10 moves the tab's counter on, e.g. usedPage 1 becomes 2, so
                    // the next onLoadMore asks for page "2".
                    if (fragment.status == 3) {
                        fragment.expiredPage = fragment.expiredPage + 1;
                    } else if (fragment.status == 2) {
                        fragment.usedPage = fragment.usedPage + 1;
                    } else if (fragment.status == 1) {
                        fragment.pendingPage = fragment.pendingPage + 1;
                    }

                } else {
                    // Any other count, such as 7, sets -1, so hasMore returns false and shows the
                    // loaded toast.
                    if (fragment.status == 3) {
                        fragment.expiredPage = -1;
                    } else if (fragment.status == 2) {
                        fragment.usedPage = -1;
                    } else if (fragment.status == 1) {
                        fragment.pendingPage = -1;
                    }

                }
                if (fragment.status == 3) {
                    fragment.expiredVouchers.addAll(vouchInfos);
                } else if (fragment.status == 2) {
                    fragment.usedVouchers.addAll(vouchInfos);
                } else if (fragment.status == 1) {
                    fragment.pendingVouchers.addAll(vouchInfos);
                }
                fragment.loadMoreAdapter.addMoreData(vouchInfos);
            } else {
                // A null or empty reply also ends the tab's paging.
                if (fragment.status == 3) {
                    fragment.expiredPage = -1;
                } else if (fragment.status == 2) {
                    fragment.usedPage = -1;
                } else if (fragment.status == 1) {
                    fragment.pendingPage = -1;
                }

                fragment.loadMoreAdapter.addMoreData(new ArrayList<VouchInfo>());
            }

        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            // A failure ends the current tab's paging like an empty reply, so hasMore stays false
            // until another tab is chosen and then this one again, which resets its counter to 1.
            if (fragment.status == 3) {
                fragment.expiredPage = -1;
            } else if (fragment.status == 2) {
                fragment.usedPage = -1;
            } else if (fragment.status == 1) {
                fragment.pendingPage = -1;
            }

            fragment.loadMoreAdapter.addMoreData(new ArrayList<VouchInfo>());
        }
    }
}
