/*
 * Opens the credential screen for a tapped voucher once its parking detail has loaded. onStart
 * shows a loading dialog. onDetailLoaded copies the detail's share price comment and a status code
 * onto the voucher and passes it in a bundle to ParkingCredentialsNewFragment. onFailure shows the
 * server message. Each runs only while the list fragment is enabled.
 */
package app.parking;

import android.os.Bundle;
import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.ParkDetail;
import com.lorrato.pshare.model.VouchInfo;
import com.lorrato.pshare.view.LoadingDialog;

class ParkingDetailCallback extends ApiCallback {
    final VoucherItemClickListener clickListener;
    final VouchInfo voucher;
    LoadingDialog loadingDialog;

    ParkingDetailCallback(VoucherItemClickListener clickListener, VouchInfo voucher) {
        this.clickListener = clickListener;
        this.voucher = voucher;
    }

    @Override
    public void onSuccess(Object result) {
        onDetailLoaded((ParkDetail) result);
    }

    @Override
    public void onStart() {
        if (clickListener.fragment.isEnable()) {
            loadingDialog = LoadingDialog.show(clickListener.fragment.getActivity());
        }
    }

    public void onDetailLoaded(ParkDetail parkDetail) {
        if (clickListener.fragment.isEnable()) {
            loadingDialog.dismiss();
            Log.e(clickListener.fragment.TAG, "sharePriceComment==" + parkDetail.sharePriceComment);
            Bundle bundle = new Bundle();
            // The list's current tab becomes the voucher status, using the same codes as the page
            // query: status 3 gives "2", 2 gives "1", 1 gives "0". Any other status leaves the
            // voucher's status unchanged.
            if (clickListener.fragment.status == 3) {
                voucher.setVoucherStatus("2");
            } else if (clickListener.fragment.status == 2) {
                voucher.setVoucherStatus("1");
            } else if (clickListener.fragment.status == 1) {
                voucher.setVoucherStatus("0");
            }
            voucher.setSharePriceComment(parkDetail.sharePriceComment);
            bundle.putParcelable("vouchInfo", voucher);
            clickListener.fragment.replaceFragment(ParkingCredentialsNewFragment.class, bundle);
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (clickListener.fragment.isEnable()) {
            loadingDialog.dismiss();
            clickListener.fragment.showToast(strMsg);
        }
    }
}
