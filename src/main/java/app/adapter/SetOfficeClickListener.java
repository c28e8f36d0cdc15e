/*
 * Click handler for a row's office control. It sends a set-default request with type "2" for the
 * parking at its position, using the adapter's context, user id and token, and hands the reply to
 * SetOfficeCallback.
 */
package app.adapter;

import android.view.View;

import com.lorrato.pshare.model.Request;

class SetOfficeClickListener implements View.OnClickListener {
    final int position;
    final ParkingListAdapter2 adapter;
    SetOfficeClickListener(ParkingListAdapter2 adapter,int position) {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // The item is looked up when the click happens, not when the listener was created.
        Request.seDefaultScan(adapter.mContext, adapter.userId, adapter.token, adapter.getItem(position).getParkingId(), "2", new SetOfficeCallback(this));
    }
}
