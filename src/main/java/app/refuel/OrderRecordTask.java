/*
 * Handles one page of order records. It appends the rows to the fragment's load-more adapter and
 * updates page, which OrderRecordLoadMoreListener reads to decide whether to keep loading.
 */
package app.refuel;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.RefuelCard;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

class OrderRecordTask extends ApiCallback {
    final OilOrderRecordFragment fragment;
    LoadingDialog dialog;

    OrderRecordTask(OilOrderRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object content) {
        showRecords((List<RefuelCard>) content);
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            dialog = LoadingDialog.show(fragment.getActivity());
        }
    }

    public void showRecords(List<RefuelCard> list) {
        if (fragment.isEnable()) {
            Log.e(fragment.TAG, ""+(list != null ? list.size() : 0));
            if (list != null) {
                fragment.loadMoreAdapter.addMoreData(list);
                Log.e(fragment.TAG, "=========" + list.toString());
            }
            if (list != null) {

                // A full page of ten moves page on, for example from 1 to 2. Any shorter page ends
                // paging with -1, so after a last page of exactly ten one more request is made.
                if (list.size() == 10) {
                    fragment.page++;
                } else {
                    fragment.page = -1;
                }
            } else {
                fragment.page = -1;
            }
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(String code, String _msg) {
        if (fragment.isEnable()) {
            // A failed request also ends paging until onStop resets page to 1.
            fragment.page = -1;
            dialog.dismiss();
        }
    }
}
