/*
 * Opens the Unicorn customer-service chat screen, titled with the kefu_liaotian_test string, when
 * the service image is tapped.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.qiyukf.unicorn.api.Unicorn;

class ServiceChatClickListener implements View.OnClickListener {
    final CarWashFragment owner;

    ServiceChatClickListener(CarWashFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // If the service is unavailable, the tap does nothing.
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(owner
                    .getActivity(), owner.getString(R.string.kefu_liaotian_test), null);
        }
    }
}
