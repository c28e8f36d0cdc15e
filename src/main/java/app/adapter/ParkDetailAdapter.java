/*
 * Shows a list of Parking items and hands all row binding to a ParkDetailHolder, which is created
 * once per inflated row and kept in the view's tag. The location set through setLocation is passed
 * into every bind. It should therefore be set before rows that depend on it are drawn, and a
 * change affects only rows bound afterwards.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.ParkDetailHolder;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.view.listview.BaseAdapter;

import java.util.List;

public class ParkDetailAdapter extends BaseAdapter<Parking> {
    public ParkDetailAdapter(Context context, List<Parking> list) {
        super(context, list);
    }

    /**
     * Reference point passed to each row's holder. It stays null until setLocation is called.
     */
    LatLng location;

    public void setLocation(LatLng location){
        this.location=location;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParkDetailHolder parkDetailHolder ;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.view_park_item , null);
            parkDetailHolder = new ParkDetailHolder(convertView);
            convertView.setTag(parkDetailHolder);
        }else{
            parkDetailHolder = (ParkDetailHolder)convertView.getTag();
        }

        // Binding runs on every call, so a recycled row's holder is refreshed with the new item
        // and position.
        bindHolder(getItem(position), parkDetailHolder, position);


        return convertView;
    }

    private void bindHolder(Parking parking, ParkDetailHolder parkDetailHolder, final int position){

        parkDetailHolder.updateViews(parking,location,position);

    }

}
