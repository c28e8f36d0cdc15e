/*
 * Callback for park details. On success it stores the detail in the fragment and copies its
 * share-price comment to fragment.parking, showing the notice label and comment text only when
 * that comment is non-empty. On failure it shows the message as a toast.
 */
package app.parking;

import android.text.TextUtils;
import android.view.View;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.ParkDetail;

class ParkDetailCallback extends ApiCallback {
    final AppointmentParkingFragment fragment;

    ParkDetailCallback(final AppointmentParkingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // The enable check has an empty body, so onStart does nothing.
        if (fragment.isEnable()) {
        }
    }

    @Override
    public void onSuccess(Object result) {
        this.handleDetail((ParkDetail) result);
    }

    @Override
    public void onFailure(String errorCode, String msg) {
        if (this.fragment.isEnable()) {
            fragment.showToast(msg);
        }
    }

    public void handleDetail(final ParkDetail pd) {
        if (!fragment.isEnable()) {
            return;
        }
        fragment.parkDetail = pd;
        fragment.parking.setSharePriceComment(pd.sharePriceComment);
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the label and
        // clears the text.
        if (TextUtils.isEmpty(fragment.parkDetail.sharePriceComment)) {
            fragment.noticeLabelText.setVisibility(View.GONE);
            fragment.contentText.setText("");
        } else {
            fragment.noticeLabelText.setVisibility(View.VISIBLE);
            fragment.contentText.setText(fragment.parkDetail.sharePriceComment);
        }
    }
}
