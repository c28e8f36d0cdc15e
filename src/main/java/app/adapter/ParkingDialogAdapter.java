/*
 * Lists parkings by name for a dialog, inflating or recycling a row with a single TextView for
 * each Parking.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.view.listview.BaseAdapter;

public class ParkingDialogAdapter extends BaseAdapter<Parking>
{

    public ParkingDialogAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // Only a missing convertView triggers inflation; otherwise the holder in the tag is
        // reused.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.listview_mycollection_dialog_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView)convertView.findViewById(R.id.text_parking_name);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        Parking mf = getItem(position);

        // A null parking leaves the name from the recycled row, or the layout's default text, in
        // place.
        if(mf != null)
        {
            viewHolder.name.setText(mf.getParkingName());
        }
        return convertView;
    }
    /**
     * The class is public, but its field is package-private, so only code in this package fills
     * it.
     */
    public class ViewHolder
    {
        TextView name;

    }
}
