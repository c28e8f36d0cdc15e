/*
 * Shows break-rule records, each row with its date, area and a status line whose text and color
 * come from the record's handled flag. Rows are recycled through a holder stored in each view's
 * tag.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.BreakRuleDetailInfo;
import com.lorrato.pshare.view.listview.BaseAdapter;

public class BreakRuleAdapter extends BaseAdapter<BreakRuleDetailInfo> {

    /**
     * Kept so that status strings and colors can be looked up.
     */
    private Context context;

    public BreakRuleAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BreakRuleDetailInfo item = getItem(position);
        BreakRuleViewHolder holder;
        if (convertView == null) {
            holder = new BreakRuleViewHolder();
            convertView = mInflater.inflate(R.layout.fragment_break_rule_item,parent,false);
            holder.timeText = (TextView) convertView.findViewById(R.id.text_time);
            holder.addressText = (TextView) convertView.findViewById(R.id.break_rule_addr_text);
            holder.statusText = (TextView) convertView.findViewById(R.id.text_progress_status);

            convertView.setTag(holder);
        } else {
            holder = (BreakRuleViewHolder)convertView.getTag();
        }
        holder.timeText.setText(item.date);
        // Only the exact string "0" gives the red undisposed text; any other value, such as "1",
        // gives the turquoise progressed text. handled must not be null, because equals is called
        // on it. Both text and color are set in each branch, so a recycled row never keeps the
        // other state's color.
        if(item.handled.equals("0")){
            holder.statusText.setText(context.getString(R.string.undisposed));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.text_e_red));
        }else{
            holder.statusText.setText(context.getString(R.string.progressed));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.text_turquoise));
        }
        holder.addressText.setText(item.area);

        return convertView;
    }

    class BreakRuleViewHolder {
        TextView timeText;
        TextView statusText;
        TextView addressText;
    }
}
