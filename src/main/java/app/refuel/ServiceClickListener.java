/*
 * Opens the Unicorn customer service chat, titled from a string resource, when the pay screen's
 * service icon is tapped; if the SDK reports the service as unavailable, the tap does nothing.
 */
package app.refuel;

import android.view.View;

import com.lorrato.pshare.R;
import com.qiyukf.unicorn.api.Unicorn;

class ServiceClickListener implements View.OnClickListener {
    final  OilCardPayFragment fragment;

    ServiceClickListener(OilCardPayFragment cardPayFragment) {
        this.fragment=cardPayFragment;
    }


    @Override
    public void onClick(View view) {
        if(Unicorn.isServiceAvailable()){
            Unicorn.openServiceActivity(fragment.getActivity(),fragment.getString(R.string.kefu_liaotian_test), null);
        }
    }
}
