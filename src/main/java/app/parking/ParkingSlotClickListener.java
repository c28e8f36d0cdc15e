/*
 * Click handler for a page of HomeFragment's ParkPagerAdapter. On page 0 it uses the home slot and
 * on page 1 the office slot: a filled slot opens ParkingInfoFragment with that Parking under the
 * "parking" key, and an empty slot opens HomeParkingFragment. A click on any other pageIndex does
 * nothing.
 */
package app.parking;

import android.os.Bundle;
import android.view.View;

class ParkingSlotClickListener implements View.OnClickListener {
    final HomeFragment.ParkPagerAdapter holder;

    ParkingSlotClickListener(HomeFragment.ParkPagerAdapter adapter){
        this.holder=adapter;
    }

    @Override
    public void onClick(View v) {
        switch (holder.homeFragment.pageIndex){
            case 0:
                if (holder.homeFragment.homeParking != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("parking", holder.homeFragment.homeParking);
                    holder.homeFragment.replaceFragment(ParkingInfoFragment.class,bundle);
                }else{
                    holder.homeFragment.replaceFragment(HomeParkingFragment.class);
                }

                break;
            case 1:
                if (holder.homeFragment.officeParking !=null){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("parking", holder.homeFragment.officeParking);
                    holder.homeFragment.replaceFragment(ParkingInfoFragment.class,bundle);
                }else{
                    holder.homeFragment.replaceFragment(HomeParkingFragment.class);
                }

                break;
        }
    }
}
