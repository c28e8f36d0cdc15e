/*
 * Shows a user's parking credentials as list rows with car number, parking name and a labelled
 * payment time, and reports certificate-button taps. Rows are inflated once and their views cached
 * in a ParkingCredentialViewHolder kept in the view tag. Each bind attaches a new
 * ParkingCredentialClickListener, which checks the listener field only when tapped.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.VouchInfo;
import com.lorrato.pshare.view.button.CustomButton;
import com.lorrato.pshare.view.listview.BaseAdapter;

/**
 * 我的泊车证明适配器
 */
public class ParkingCredentialsAdapter extends
        BaseAdapter<VouchInfo> {
    public void setListener(OnParkingCredentialClickListener listener) {
        this.listener = listener;
    }

    /**
     * Read by ParkingCredentialClickListener at tap time; null leaves taps unhandled.
     */
    OnParkingCredentialClickListener listener;

    public ParkingCredentialsAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParkingCredentialViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_item_my_parking_credentials,
                    parent, false);
            holder = new ParkingCredentialViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.text_name);
            holder.parkingNameText = (TextView) convertView.findViewById(R.id.text_chang);
            holder.payTimeText = (TextView) convertView.findViewById(R.id.text_time);
            holder.certificateButton = (CustomButton) convertView.findViewById(R.id.btn_my_certificate);
            convertView.setTag(holder);
        } else {
            holder = (ParkingCredentialViewHolder) convertView.getTag();
        }
        // A null item leaves the text fields as they were, but the button still gets a listener
        // for it.
        final VouchInfo info = get(position);
        if (info != null) {
            // The payment time is shown after a fixed label exactly as the model returns it, with
            // no date reformatting.
            holder.payTimeText.setText("支付时间:"+info.getPayTime());
            holder.nameText.setText(info.getCarNumber());
            holder.parkingNameText.setText(info.getParkingName());
        }

        holder.certificateButton.setOnClickListener(new ParkingCredentialClickListener(this, info));
        return convertView;
    }

    class ParkingCredentialViewHolder {
        TextView nameText;
        TextView parkingNameText;
        TextView payTimeText;
        CustomButton certificateButton;
    }

    public interface OnParkingCredentialClickListener {
        void onItemClick(VouchInfo vouchInfo);
    }
}
