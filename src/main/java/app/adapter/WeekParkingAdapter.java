/*
 * Fills a grid of day cells from WeekParkingInfo, each showing weekday, date, price and a time
 * range, and highlights the cell whose position equals selectedPosition. For the two weekend day
 * names the range reads as the whole day. For other days it joins start and end with a same-day or
 * next-day marker, depending on which HH:mm time is earlier. setSelectedPosition only stores the
 * index, so the caller must refresh the grid for the highlight to move.
 */
package app.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.region.DateUtils;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.WeekParkingInfo;
import com.lorrato.pshare.view.listview.BaseAdapter;

import java.util.List;

public class WeekParkingAdapter extends BaseAdapter<WeekParkingInfo> {
	/**
	 * -1 matches no position, so no cell is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;// 选中的位置  
	
	public WeekParkingAdapter(Context mContext, List<WeekParkingInfo> mList) {
		super(mContext, mList);
	}

    public void setSelectedPosition(int position) { 
        selectedPosition = position;  
    }
	
	/**
	 * setBackground on the month view needs API level 16, which this annotation marks for the
	 * method.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override  
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(null == convertView){
			convertView = mInflater.inflate(R.layout.gridview_item_week_parking, parent,false);
			holder = new ViewHolder();
			holder.week = (TextView) convertView.findViewById(R.id.text_week);
			holder.month = (TextView) convertView.findViewById(R.id.text_month);
			holder.pay = (TextView) convertView.findViewById(R.id.text_pay);
			holder.time = (TextView) convertView.findViewById(R.id.text_time);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		WeekParkingInfo info = get(position);
		// A null item leaves the texts as the recycled cell had them, and only the colours below
		// are updated.
		if(null != info){

			holder.month.setText(info.getDate());  
			holder.pay.setText(info.getPrice()+"元");
			holder.week.setText(info.getWeek());
			String week = info.getWeek();
			if("周六".equals(week) || "周日".equals(week)){
				holder.time.setText("全天");
			}else{
				Log.e("123","==="+info.getStartTime());
				Log.e("123","==="+info.getEndTime());

				if(!TextUtils.isEmpty(info.getStartTime()) && !TextUtils.isEmpty(info.getEndTime())){
					try {
						// A comparison result of -1 means the start is earlier. For example, 08:00
						// to 18:00 gets the same-day marker, while 22:00 to 06:00, or two equal
						// times, gets the next-day marker.
						if(DateUtils.parse(info.getStartTime(),"HH:mm").compareTo(DateUtils.parse(info.getEndTime(),"HH:mm"))==-1){
							StringBuffer str = new StringBuffer();
							str.append(info.getStartTime()).append("-当日").append(info.getEndTime());
							holder.time.setText(str.toString());
						}else{
							StringBuffer str = new StringBuffer();
							str.append(info.getStartTime()).append("-次日").append(info.getEndTime());
							holder.time.setText(str.toString());
						}
					} catch (Exception e) {
						// If either time fails to parse, the exception is printed and the time
						// text keeps its previous value.
						e.printStackTrace();
					}
				} else {
					// When either time is missing, only the next-day marker is shown.
					holder.time.setText("-次日");
				}
			}
			
		}
		  
        // Both branches set every text colour and the month background, so a recycled cell never
        // keeps the highlight of another position.
        if(position == selectedPosition) {
        	holder.week.setTextColor(getResources().getColor(R.color.color_33_33_33));  
        	holder.month.setTextColor(getResources().getColor(R.color.color_ff_ff_ff));  
        	holder.month.setBackground(getResources().getDrawable(R.drawable.rounded_rectangular3));
        	holder.pay.setTextColor(getResources().getColor(R.color.color_39d5b8)); 
        	holder.time.setTextColor(getResources().getColor(R.color.color_33_33_33)); 
        }else {  
        	holder.week.setTextColor(getResources().getColor(R.color.color_aa_aa));  
        	holder.month.setTextColor(getResources().getColor(R.color.color_aa_aa));  
        	holder.month.setBackground(getResources().getDrawable(R.drawable.rounded_rectangular));
        	holder.pay.setTextColor(getResources().getColor(R.color.color_aa_aa)); 
        	holder.time.setTextColor(getResources().getColor(R.color.color_aa_aa)); 
        }      
        
		return convertView;
	}

	
	class ViewHolder {
		public TextView week;
		public TextView month;
		public TextView pay;
		public TextView time;
	}
}
