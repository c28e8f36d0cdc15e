/*
 * Binds VouchInfo credential items into recycled list rows that show car number, parking name and
 * creation date, and routes button taps to an optional listener. getView inflates a row once,
 * caches its views in a CredentialViewHolder stored as the view tag, then refills them for each
 * position. Each bind attaches a fresh CertificateClickListener that reads the listener field only
 * at tap time, so setListener may be called before or after rows are shown.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.region.DateUtils;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.VouchInfo;
import com.lorrato.pshare.view.button.CustomButton;
import com.lorrato.pshare.view.listview.BaseAdapter;

import java.util.Date;

/**
 * 我的凭证适配器
 */
public class MyCredentialsAdapter extends
        BaseAdapter<VouchInfo> {
    public void setListener(OnCredentialClickListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private so CertificateClickListener can read it when a tap occurs; null means taps
     * are ignored.
     */
    OnCredentialClickListener listener;

    public MyCredentialsAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CredentialViewHolder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_item_my_credentials,
                    parent, false);
            holder = new CredentialViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.text_name);
            holder.parkingNameText= (TextView) convertView.findViewById(R.id.text_chang);
            holder.timeText=(TextView) convertView.findViewById(R.id.text_time);
            holder.certificateButton= (CustomButton) convertView.findViewById(R.id.btn_my_certificate);
            convertView.setTag(holder);
        } else {
            holder = (CredentialViewHolder) convertView.getTag();
        }
        final VouchInfo info = getItem(position);
        if (info != null) {
            String createDate = info.getCreateDate();
            if (!TextUtils.isEmpty(createDate)) {//创建时间不为空时  时间的格式转换
                try {
                    // Parsing and reformatting with the same pattern shows only the date. On a
                    // parse failure the exception is printed and the raw date is shown.
                    Date time = DateUtils.parseDate(createDate, "yyyy-MM-dd");
                    String timeString = DateUtils.formatDate(time, "yyyy-MM-dd");
                    holder.timeText.setText(timeString);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    holder.timeText.setText(createDate);
                }
            }
            holder.nameText.setText(info.getCarNumber());
            holder.parkingNameText.setText(info.getParkingName());
        }

        // Rebuilt on every bind so a recycled row reports the item now at this position, even when
        // that item is null.
        holder.certificateButton.setOnClickListener(new CertificateClickListener(this, info));
        return convertView;
    }

    class CredentialViewHolder {
        TextView nameText;
        TextView parkingNameText;
        TextView timeText;
        CustomButton certificateButton;
    }

    public interface OnCredentialClickListener {
        void onCredentialClick(VouchInfo vouchInfo);
    }
}
