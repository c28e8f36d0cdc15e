/*
 * Click handler for a row's home control. It sends a set-default request with type "1" for the
 * parking at its position, using the adapter's context, user id and token, and hands the reply to
 * SetHomeCallback.
 */
package app.adapter;

import android.view.View;

import com.lorrato.pshare.model.Request;

class SetHomeClickListener implements View.OnClickListener {
    final int position;
    final ParkingListAdapter2 adapter;
    SetHomeClickListener(ParkingListAdapter2 adapter,int position) {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // The item is looked up when the click happens, not when the listener was created.
        Request.seDefaultScan(adapter.mContext, adapter.userId, adapter.token, adapter.getItem(position).getParkingId(), "1", new SetHomeCallback(this));

    }
}
