/*
 * Checks and submits the plate number entered in AddCarFragment. It builds the plate, rejects an
 * empty value or one under 7 characters with a toast, and otherwise hides the keyboard and submits
 * it.
 */
package app.parking;

import android.text.TextUtils;
import android.view.View;

import com.lorrato.pshare.R;

class PlateSubmitClickListener implements View.OnClickListener {


    AddCarFragment owner;

    PlateSubmitClickListener(AddCarFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onClick(View v) {
        // This runs before the checks, which read owner.plateNumber and owner.plateLength.
        owner.buildPlateNumber();
        if (TextUtils.isEmpty(owner.plateNumber)) {
            owner.showToast(R.string.Fill_in_car_number);
            return;
        }
        // For example, a plateLength of 6 shows the prompt_chepai toast and nothing is submitted.
        if (owner.plateLength < 7) {
            owner.showToast(R.string.prompt_chepai);
            return;
        }
        owner.keyboard.hideKeyboard();
        owner.submitCar(owner.customerInfo.getCustomer_Id(), owner.brandText.getText().toString(), owner.plateNumber, "");
    }

}
