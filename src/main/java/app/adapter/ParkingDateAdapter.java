/*
 * Lists the dates of a parking credential with their weekday and the allowed parking window for
 * that day. getView parses each item's yyyy-MM-dd date string and asks DateUtils for the weekday
 * label. Weekends get 00:00 to 24:00; weekdays take that day's begin and end times from the
 * VouchInfo and pass them to setTimeRange, which marks the end as same-day or next-day. Any parse
 * failure is printed and the row keeps its earlier times.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.region.DateUtils;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.VouchInfo;
import com.lorrato.pshare.view.listview.BaseAdapter;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * 泊车证明
 */
public class ParkingDateAdapter extends BaseAdapter<VouchInfo> {

    public ParkingDateAdapter(Context context,
                              List<VouchInfo> vouchInfoList) {
        super(context, vouchInfoList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParkingDateViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_item_parking_credentials,
                    parent, false);
            holder = new ParkingDateViewHolder();
            holder.dateText = (TextView) convertView.findViewById(R.id.text_date);
            holder.weekText = (TextView) convertView.findViewById(R.id.text_week);
            holder.startTimeText = (TextView) convertView.findViewById(R.id.text_start_time);
            holder.endTimeText = (TextView) convertView.findViewById(R.id.text_end_time);
            convertView.setTag(holder);
        } else {
            holder = (ParkingDateViewHolder) convertView.getTag();
        }
        VouchInfo info = get(position);
        if (info != null) {
            // Rows whose date string is empty are skipped entirely, leaving the weekday and time
            // fields as they were.
            if (!TextUtils.isEmpty(info.getDateStr())) {
                holder.dateText.setText(info.getDateStr());
                Log.e("11111====",info.getDateStr());
                //DateStr 的日期格式为 yyyy-MM-dd
                try {
                    // Parsing with the same pattern as the stored string lets DateUtils.getWeekDay
                    // derive the weekday label compared below.
                    Date date=DateUtils.parseDate(info.getDateStr(),"yyyy-MM-dd");
                    holder.weekText.setText(DateUtils.getWeekDay(date));
                    Log.e("Adapter","星期=="+DateUtils.getWeekDay(date));
                    //周六、周日为全天
                    if (("周六").equals(DateUtils.getWeekDay(date))||("周日").equals(DateUtils.getWeekDay(date))){
                        holder.startTimeText.setText("00:00");
                        holder.endTimeText.setText("24:00");
                    }else if (("周一").equals(DateUtils.getWeekDay(date))){
                        Log.e("周一    1",info.getMondayBeginTime());
                        Log.e("周一   2",info.getMondayEndTime());
                        setTimeRange(holder,info.getMondayBeginTime(),info.getMondayEndTime());
                    }else if (("周二").equals(DateUtils.getWeekDay(date))){
                        setTimeRange(holder,info.getTuesdayBeginTime(),info.getTuesdayEndTime());
                    }else if (("周三").equals(DateUtils.getWeekDay(date))){
                        setTimeRange(holder,info.getWednesdayBeginTime(),info.getWednesdayEndTime());
                    }else if (("周四").equals(DateUtils.getWeekDay(date))){
                        setTimeRange(holder,info.getThursdayBeginTime(),info.getThursdayEndTime());
                    }else if (("周五").equals(DateUtils.getWeekDay(date))){
                        setTimeRange(holder,info.getFridayBeginTime(),info.getFridayEndTime());
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return convertView;
    }

    class ParkingDateViewHolder {
        TextView dateText;
        TextView weekText;
        TextView startTimeText;
        TextView endTimeText;
    }

    /**
     * Parses both HH:mm strings only to order them; the original strings are what is displayed. A
     * begin earlier than the end gives a same-day end (当日); anything else, including equal times,
     * gives a next-day end (次日). So 08:00 to 18:00 shows 08:00 and 当日18:00, while 18:00 to 08:00
     * shows 18:00 and 次日08:00. A ParseException propagates to the catch in getView.
     */
    private void setTimeRange(ParkingDateViewHolder holder,String beginTime,String endTime) throws ParseException{
        Date beginDate = DateUtils.parseDate(beginTime,"HH:mm");
        Date endDate=DateUtils.parseDate(endTime,"HH:mm");
        // Date.compareTo returns -1 only when the begin time is earlier.
        if((beginDate.compareTo(endDate))==-1){
            holder.startTimeText.setText(beginTime);
            holder.endTimeText.setText("当日"+endTime);
        }else {
            holder.startTimeText.setText(beginTime);
            holder.endTimeText.setText("次日" + endTime);
        }
    }
}
