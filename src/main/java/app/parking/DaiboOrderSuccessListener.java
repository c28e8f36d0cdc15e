/*
 * Opens the valet order detail screen from the success dialog and passes the ordered car's number
 * in the arguments under "carNumber".
 */
package app.parking;

import android.os.Bundle;

import com.lorrato.pshare.view.DaiBoSuccessfulDialog;

class DaiboOrderSuccessListener implements DaiBoSuccessfulDialog.OnOrderClickListener {
    final DaiboOrderCallback task;

    DaiboOrderSuccessListener(DaiboOrderCallback orderCallback) {
        this.task = orderCallback;
    }

    @Override
    public void onOrder() {
        Bundle bundle = new Bundle();
        bundle.putString("carNumber", task.carList.getCar_number());
        task.fragment.replaceFragment(DaiboOrderDetailFragment.class, bundle);
    }
}
