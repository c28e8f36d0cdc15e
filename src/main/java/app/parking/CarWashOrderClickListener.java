/*
 * Order button handler that starts the wash booking by loading the customer's car list.
 */
package app.parking;

import android.view.View;

class CarWashOrderClickListener implements View.OnClickListener {
    final CarWashFragment owner;

    CarWashOrderClickListener(CarWashFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loadCarList();
    }
}
