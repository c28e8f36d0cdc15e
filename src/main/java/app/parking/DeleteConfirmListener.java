/*
 * Confirm handler for the delete dialog: it looks up the car at the stored position in the list
 * adapter and asks the host to delete that car by its id.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.model.AddCarInfo;
import com.lorrato.pshare.view.CommonDialog;

class DeleteConfirmListener implements CommonDialog.OnButtonClickListener {
    final CarListFragment host;
    final int position;

    DeleteConfirmListener(CarListFragment fragment, int position) {
        host = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AddCarInfo carinfo = host.listAdapter
                .get(position);
        // 执行删除操作
        host.deleteCar(carinfo.getCarId(), position);
    }
}
