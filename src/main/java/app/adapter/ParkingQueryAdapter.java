/*
 * Shows parking rentals as rows with the car number, parking name and end date, plus a renewal
 * button. Each bind attaches a RenewClickListener holding that row's ParkingInfo. The listener
 * forwards clicks to the RenewListener set on this adapter at the moment of the click.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.ParkingInfo;
import com.lorrato.pshare.view.button.CustomButton;
import com.lorrato.pshare.view.listview.BaseAdapter;

import java.util.List;

public class ParkingQueryAdapter extends BaseAdapter<ParkingInfo>
{

    /**
     * Package-private so RenewClickListener can read it at click time; while it is null, renewal
     * clicks do nothing.
     */
    RenewListener listener;

    public void setRenewListener(RenewListener listener) {
        this.listener = listener;
    }

    public ParkingQueryAdapter(Context mContext, List<ParkingInfo> list) {
        super(mContext, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ViewHolder viewHolder;
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.listview_item_query_car, parent, false);
            viewHolder.carName = (TextView)convertView.findViewById(R.id.text_car_name);
            viewHolder.yard = (TextView)convertView.findViewById(R.id.text_yard);
            viewHolder.time = (TextView)convertView.findViewById(R.id.text_time);
            viewHolder.renewButton = (CustomButton)convertView.findViewById(R.id.btn_renewal);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        final ParkingInfo info = getItem(position);
        viewHolder.carName.setText(info.getCarNumber());
        viewHolder.yard.setText(info.getParkingName());
        // The end date string is shown as returned, without formatting.
        viewHolder.time.setText(info.getEndDate());
        // A new listener on each bind keeps a recycled row's button tied to the parking the row
        // now displays.
        viewHolder.renewButton.setOnClickListener(new RenewClickListener(this, info));
        return convertView;
    }


    class ViewHolder
    {
        private TextView carName;
        private TextView yard;
        private TextView time;
        private CustomButton renewButton;
    }

    /**
     * Receives the ParkingInfo of the row whose renewal button was clicked.
     */
    public interface RenewListener {
        public void onRenew(ParkingInfo info);
    }

}
