/*
 * Gates host.loadCarList for the parking bound at construction. A guest gets a dialog whose
 * confirm button is handled by ReplaceFragmentClickListener. A signed-in customer with no mobile
 * number gets a BindingPhoneDialog whose payment listener is PaymentConfirmListener. Every other
 * customer goes straight to loadCarList.
 */
package app.parking;

import android.text.TextUtils;
import android.view.View;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.view.BindingPhoneDialog;
import com.lorrato.pshare.view.CommonDialog;

class ParkingNavigateClickListener implements View.OnClickListener {
    final ParkingMapFragment host;
    final Parking parking;

    ParkingNavigateClickListener(ParkingMapFragment host, Parking parking) {
        this.host = host;
        this.parking = parking;
    }

    @Override
    public void onClick(View v) {
        if (MobileApplication.instance.isGuest()) {
            CommonDialog dialog = CommonDialog.creatDialog(host.getActivity());
            dialog.setMessage(R.string.use_function_need_login_go_to_login_);
            dialog.setLeftButtonInfo(host.getString(R.string.confirm), new ReplaceFragmentClickListener(this));
            dialog.setRightButtonInfo(host.getString(R.string.cancel), null);
            dialog.show();
        } else {
            if (TextUtils.isEmpty(host.customerMobile)) {
                // The dialog is stored on host so BindPhoneCallback can dismiss it on success and
                // show it again on failure.
                host.bindingPhoneDialog = BindingPhoneDialog.create(host.getActivity());
                host.bindingPhoneDialog.showDialog(host.customerInfo.getCustomer_nickname());
                // With both cancel flags off, back presses and outside touches leave the dialog
                // open.
                host.bindingPhoneDialog.setCancelable(false);
                host.bindingPhoneDialog.setCanceledOnTouchOutside(false);
                host.bindingPhoneDialog.setPayment(new PaymentConfirmListener(this));
            } else {
                host.loadCarList(parking);
            }
        }
    }
}
