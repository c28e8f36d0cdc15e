/*
 * On a tap, places a call to the parker's number stored on the order detail screen.
 */
package app.parking;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import android.util.Log;

/**
 * Calls the parker of the order shown in OrderDetailFragment2.
 */
class ParkerMobileClickListener implements View.OnClickListener {
    final OrderDetailFragment2 fragment;

    ParkerMobileClickListener(OrderDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // ACTION_CALL dials straight away and needs the CALL_PHONE permission. Without it a
            // SecurityException is thrown, and the handler below only logs it, so the tap appears
            // to do nothing.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fragment.parkerMobile));
            fragment.getActivity().startActivity(intent);
        } catch (SecurityException e) {
            Log.e(fragment.TAG, "SecurityException =" + e);
        }
    }
}
