/*
 * Rebuilds the add-car fragment's plateChars from the keyboard's character views whenever the
 * plate is confirmed.
 */
package app.parking;

import android.text.TextUtils;
import android.widget.TextView;

import com.lorrato.pshare.view.LicenseKeyboardUtil;

@SuppressWarnings("static-access")
class PlateNumberDetermineListener implements LicenseKeyboardUtil.DetermineOnClickListener {

	final  AddCarFragment plateInputFragment;
	
	PlateNumberDetermineListener(AddCarFragment plateInputFragment) {
		this.plateInputFragment = plateInputFragment;
	}
	
	
	 //在TextView拼出一个车牌号码  
    @Override  
    public void onDetermine(TextView  [] views) { 
        // Clearing first and then adding one entry per view keeps each list index equal to its
        // view position. An empty view adds "", so later slots do not shift.
        plateInputFragment.plateChars.clear();  
     
        for (TextView v : views) {
            if (TextUtils.isEmpty(v.getText().toString())) {
                plateInputFragment.plateChars.add("");  
            } else { 
                plateInputFragment.plateChars.add(v.getText().toString());
            } 
        } 
   }
}
