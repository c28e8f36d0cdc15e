/*
 * Returns the tapped card to the screen that opened the list: it sets an OK result with the card
 * under "refuelCard" and pops back, and OilCardPayFragment.onFragmentResult reads that key.
 * Position 0 is ignored, so only later rows are returned.
 */
package app.refuel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorrato.pshare.model.RefuelCard;

import mobi.brisatia.mobile.logging.Log;

class RefuelCardItemClickListener implements AdapterView.OnItemClickListener {
    final  OilCardSelectFragment fragment;

    RefuelCardItemClickListener(OilCardSelectFragment cardSelectFragment) {
        this.fragment=cardSelectFragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Log.e("position",position+"");
        if(position!=0) {
            RefuelCard refuelCard = (RefuelCard) parent.getItemAtPosition(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("refuelCard", refuelCard);
            fragment.setResult(Activity.RESULT_OK, bundle);
            fragment.popBackStack();
        }
    }
}
