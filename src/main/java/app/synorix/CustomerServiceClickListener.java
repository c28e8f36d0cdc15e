/*
 * On a tap, opens the Unicorn customer-service chat for TemporaryPayFragment, titled with a string
 * resource; when the service is unavailable, the tap does nothing.
 */
package app.synorix;

import android.view.View;

import com.lorrato.pshare.R;
import com.qiyukf.unicorn.api.Unicorn;

class CustomerServiceClickListener implements View.OnClickListener {

    final TemporaryPayFragment fragment;
    CustomerServiceClickListener(TemporaryPayFragment i){
        fragment = i;
    }

    @Override
    public void onClick(View v) {
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(fragment.getActivity(), fragment.getString(R.string.kefu_liaotian_test), null);
        }
    }

}
