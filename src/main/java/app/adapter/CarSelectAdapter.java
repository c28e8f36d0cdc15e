/*
 * Renders each CarList entry as a row showing its plate number and a check mark whose selected
 * state follows the car's isSelect flag. Rows are recycled through a ViewHolder kept in the view
 * tag.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CarList;
import com.lorrato.pshare.view.listview.BaseAdapter;

public class CarSelectAdapter extends BaseAdapter<CarList>
{

	public CarSelectAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// A row is inflated only when no recycled view is passed in; otherwise the holder saved in
		// its tag is reused and no findViewById lookups repeat.
		if (null == convertView)
		{
			convertView = mInflater.inflate(R.layout.listview_item_car_select, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.carImage = (ImageView) convertView.findViewById(R.id.iv_car);
			viewHolder.carNumber = (TextView) convertView.findViewById(R.id.tv_car_number); 
			viewHolder.checkSelect= (ImageView)convertView.findViewById(R.id.check_select); 
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		Log.e("adapterlog", "position 1 ="+position);
		CarList car = getItem(position);
		Log.e("adapterlog", "item ="+car.getCar_number());
		viewHolder.carNumber.setText(car.getCar_number());		
		ImageView select=viewHolder.checkSelect;
		// Only the value 1 marks the car as selected; any other value clears the check, so a
		// recycled row never keeps the previous car's state.
		if(car.getIsSelect()==1){//选中
			select.setSelected(true);
		}else{
			select.setSelected(false);
		}
		return convertView;
	}
	
	public class ViewHolder
	{
		ImageView carImage;  //车的图片
		TextView carNumber; // 车牌号
		ImageView checkSelect;//是否选中
	}

}
