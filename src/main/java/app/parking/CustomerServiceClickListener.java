/*
 * Click handler on TemporaryPayFragment's service icon that opens the Unicorn customer-service
 * screen, titled with the kefu_liaotian_test string, when the service reports itself available.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.qiyukf.unicorn.api.Unicorn;

class CustomerServiceClickListener implements View.OnClickListener {

    TemporaryPayFragment owner;

    CustomerServiceClickListener(TemporaryPayFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onClick(View v) {
        // When the service is unavailable, the click does nothing and shows no message.
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(owner.getActivity(), owner.getString(R.string.kefu_liaotian_test), null);
        }
    }
}
