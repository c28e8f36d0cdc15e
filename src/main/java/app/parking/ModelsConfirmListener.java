/*
 * Handles confirmation of the model dialog. It finds the first service entry whose car type
 * matches the chosen one and computes the amount to pay from its prices. It then either asks the
 * customer to bind a phone or goes straight to payment.
 */
package app.parking;

import android.text.TextUtils;

import com.lorrato.pshare.view.BindingPhoneDialog;
import com.lorrato.pshare.view.ModelsChooseDialog;

class ModelsConfirmListener implements ModelsChooseDialog.ConfirmOnClickListener {
    final CarWashFragment owner;

    ModelsConfirmListener(CarWashFragment owner) {
        this.owner = owner;
    }

    @Override
    public void confirm(String carType, String reserveDate) {
        int receiveIndex = -1;
        // The first match wins if several entries share a car type.
        for (int i = 0; i < owner.cars.size(); i++) {
            if (owner.cars.get(i).getCarType().equals(carType)) {
                receiveIndex = i;
                break;
            }
        }
        int fee = 0;
        // An empty price counts as 0; a non-numeric one makes parseInt throw.
        if (!TextUtils.isEmpty(owner.cars.get(receiveIndex).getNowPrice())) {
            fee = Integer.parseInt(owner.cars.get(receiveIndex).getNowPrice());
        }
        int srvPrice = 0;
        if (!TextUtils.isEmpty(owner.cars.get(receiveIndex).getSrvPrice())) {
            srvPrice = Integer.parseInt(owner.cars.get(receiveIndex).getSrvPrice());
        }

        // Example: price "30" and service price "5" give (30 + 5) * 100 = 3500.
        owner.amount = (fee + srvPrice) * 100;
        // Customers without a mobile number must bind one first; PaymentListener2 carries the type
        // and date through to registration.
        if (TextUtils.isEmpty(owner.customer.getCustomer_mobile())) {
            owner.phoneDialog = BindingPhoneDialog.create(owner.getActivity());
            owner.phoneDialog.showDialog(owner.customer.getCustomer_nickname());
            owner.phoneDialog.setCancelable(false);
            owner.phoneDialog.setCanceledOnTouchOutside(false);
            owner.phoneDialog.setPayment(new PaymentListener2(this, carType, reserveDate));
        } else {
            owner.goToPayment(carType, reserveDate);
        }

    }
}
