/*
 * Click handler for the add row on the card list; it opens the add-card form under the tag
 * "AddOilCardInfoFragment" with an empty argument bundle.
 */
package app.refuel;

import android.os.Bundle;
import android.view.View;

class AddOilCardClickListener implements View.OnClickListener {
    final  OilCardSelectFragment fragment;

    AddOilCardClickListener(OilCardSelectFragment cardSelectFragment) {
        this.fragment=cardSelectFragment;
    }


    @Override
    public void onClick(View view) {
        Bundle bundle=new Bundle();
        fragment.replaceFragment(AddOilCardInfoFragment.class,"AddOilCardInfoFragment",bundle);
    }
}
