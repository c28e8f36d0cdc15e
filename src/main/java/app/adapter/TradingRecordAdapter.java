/*
 * Renders wallet trading records, where each row shows a time, a date, a payment label and a
 * signed amount taken from a CommonOrderInfo. A record with an order type is shown with a minus
 * sign and a label chosen by that type. A record without an order type is shown with a plus sign
 * and a label chosen by its pay type. Rows are recycled through a ViewHolder kept in the tag, and
 * every field is reset on each bind.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.region.DateUtils;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.listview.BaseAdapter;

/**
 * 交易记录 Adapter
 */
public class TradingRecordAdapter extends BaseAdapter<CommonOrderInfo>{
	
	public TradingRecordAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			// Passing the parent with false resolves layout parameters against the list without
			// attaching the row. The holder lookups run only for newly inflated rows.
			convertView = mInflater.inflate(R.layout.listview_item_wallet_trading_record, parent, false);
			holder = new ViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.text_time);
			holder.startTime = (TextView) convertView.findViewById(R.id.text_start_time);
			holder.payType = (TextView) convertView.findViewById(R.id.text_pay_type);
			holder.price = (TextView) convertView.findViewById(R.id.text_price);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		CommonOrderInfo orderInfo = get(position);
		// The time is parsed and re-formatted as HH:mm. If parsing throws, the raw time is shown.
		String time = orderInfo.getPayTimeForTime();
		if(!TextUtils.isEmpty(time)){
			try {
				time = DateUtils.format(DateUtils.parse(time,"HH:mm"),"HH:mm");
				holder.time.setText(time);
			} catch (Exception e) {
				e.printStackTrace();
				holder.time.setText(time);
			}
		}else {
			// An empty time clears the field so a recycled row shows no earlier record's time.
			holder.time.setText("");
		}
		holder.startTime.setText(orderInfo.getPayTimeForDate());

		String orderType = orderInfo.getOrderType();
		// The label is cleared first because the branches below set it only for a known code. A
		// recycled row would otherwise keep an old label.
		holder.payType.setText("");
		if(!TextUtils.isEmpty(orderType)){
			// Only codes 10 to 17 and 1 set a label. Any other code leaves the label blank.
			if("10".equals(orderType)){
				holder.payType.setText("专享临停缴费");
			}else if("11".equals(orderType)){
				holder.payType.setText("临停缴费");
			}else if("12".equals(orderType)){
				holder.payType.setText("代泊缴费");
			}else if("13".equals(orderType)){
				holder.payType.setText("月租缴费");
			}else if("14".equals(orderType)){
				holder.payType.setText("产权缴费");
			}else if("15".equals(orderType)){
				holder.payType.setText("加油卡缴费");
			}else if("16".equals(orderType)){
				holder.payType.setText("钱包缴费");
			}else if("17".equals(orderType)){
				holder.payType.setText("洗车缴费");
			}else if("1".equals(orderType)) {
				//代泊车
				holder.payType.setText(R.string.daibo_fee);

			}
			// The minus sign is added for every non-empty order type, whether or not a label was
			// set.
			holder.price.setText("-"+orderInfo.getAmountPaid()+"元");
		}else{
			// Without an order type, the label comes from the pay type and the amount is shown as
			// incoming.
			String payType = orderInfo.getPayType();

			if(!TextUtils.isEmpty(payType)){
				// Only "01", "00" and "05" set a label. Other pay types leave the label blank.
				if("01".equals(payType)){
					holder.payType.setText("微信支付");
				}else if("00".equals(payType)){
					holder.payType.setText("支付宝支付");
				}else if("05".equals(payType)){
					holder.payType.setText("钱包支付");
				}
			}
			// The plus sign is added whether or not the pay type matched a label.
			holder.price.setText("+"+orderInfo.getAmountPaid()+"元");
		}

		return convertView;
	}

	static class ViewHolder {
		TextView time;
		TextView startTime;
		TextView payType;
		TextView price;
	}
}
