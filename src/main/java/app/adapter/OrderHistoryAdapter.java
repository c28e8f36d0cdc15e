/*
 * Renders each CommonOrderInfo in an order-history list as one row of five text fields, reusing
 * inflated rows through a ViewHolder kept in the view's tag. Each row is filled from the item at
 * the requested position. The car number and the amount paid are wrapped in fixed prefix and
 * suffix text before they are shown.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.listview.BaseAdapter;

/**
 * 历史订单记录adapter
 */
public class OrderHistoryAdapter extends BaseAdapter<CommonOrderInfo> {
	
	public OrderHistoryAdapter(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}
	
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonOrderInfo info = getItem(position);
		ViewHolder holder = null;
		// The holder lookups run only when a row is first inflated. Passing the parent with false
		// resolves the row's layout parameters against the list without attaching the row to it.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listview_item_history_order, parent, false);
			holder.parkingName = (TextView)convertView.findViewById(R.id.tv_parking_name);
			holder.carNumber = (TextView)convertView.findViewById(R.id.tv_car_number);
			holder.payTime = (TextView)convertView.findViewById(R.id.tv_order_pay_time);
			holder.amountPaid = (TextView)convertView.findViewById(R.id.tv_order_pay_money);
			holder.orderStatus = (TextView)convertView.findViewById(R.id.tv_or_finish);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is set on each call, whether the row is new or reused, so a recycled row
		// never keeps text from a previously shown order.
		holder.parkingName.setText(info.getParkingName());
		holder.carNumber.setText("车牌号: "+info.getCarNumber());
		holder.payTime.setText(info.getPayTime());
		holder.amountPaid.setText("已付款: "+info.getAmountPaid()+"元");
		holder.orderStatus.setText(info.getOrderStatusName());
		return convertView;
	}

	/**
	 * Caches the five TextViews of one row so that findViewById runs once per inflated row rather
	 * than on every bind.
	 */
	class ViewHolder {
		private TextView parkingName;
		private TextView carNumber;
		private TextView payTime;
		private TextView amountPaid;
		private TextView orderStatus;
	}
}
