/*
 * Handles a tap on a voucher row by requesting the parking detail for the voucher's parking id and
 * the customer's id; ParkingDetailCallback then opens the credential screen with that voucher.
 */
package app.parking;

import app.adapter.ParkingCredentialsAdapter;

import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.model.VouchInfo;

class VoucherItemClickListener implements ParkingCredentialsAdapter.OnParkingCredentialClickListener {
    final VoucherListFragment fragment;

    VoucherItemClickListener(VoucherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final VouchInfo vouchInfo) {
        Request.getParkingInfoDetail(fragment.getActivity(), fragment.TAG, fragment.customerInfo.getCustomer_Id(), vouchInfo.getParkingId(), new ParkingDetailCallback(this, vouchInfo));
    }
}
