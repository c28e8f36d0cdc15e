/*
 * Lists orders using one of two blocks in each row. Orders with status "10" show the pending block
 * with the reserve date, amount payable and creation date; all others show the paid block with the
 * pay time and amount paid. Each bind attaches pay and cancel listeners that carry the row's order
 * and forward clicks to the listeners set through setPayListener and setCancelListener. Rows are
 * recycled through a holder stored in each view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.listview.BaseAdapter;

public class OrderRecordAdapter2 extends BaseAdapter<CommonOrderInfo> {

    /**
     * Read directly by PayClickListener; when it is null, pay clicks are ignored.
     */
    OrderPayListener payListener;

    public void setPayListener(OrderPayListener payListener) {
        this.payListener = payListener;
    }

    /**
     * Read directly by CancelClickListener; when it is null, cancel clicks are ignored.
     */
    OrderCancelListener cancelListener;

    public void setCancelListener(OrderCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public OrderRecordAdapter2(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;

        if (convertView == null) {

            holder = new OrderViewHolder();
            convertView = mInflater.inflate(R.layout.listview_xiche_order_record_daipay, parent,
                    false);

            holder.parkingName = (TextView) convertView.findViewById(R.id.text_parking_chang);
            holder.carNumber = (TextView) convertView.findViewById(R.id.text_car_number);
            holder.reserveTime = (TextView) convertView.findViewById(R.id.text_yuyue_time1);
            holder.amount = (TextView) convertView.findViewById(R.id.text_order_amount);
            holder.createTime = (TextView) convertView.findViewById(R.id.text_order_time);
            holder.payButton = (Button) convertView.findViewById(R.id.text_payment);
            holder.cancelButton = (Button) convertView.findViewById(R.id.text_cancel);

            // Both blocks exist in every row, and binding shows one and hides the other.
            holder.pendingLayout = (LinearLayout) convertView.findViewById(R.id.linear);
            holder.paidLayout = (LinearLayout) convertView.findViewById(R.id.linear2);


            holder.paidParkingName = (TextView) convertView.findViewById(R.id.text_parking_chang2);
            holder.paidCarNumber = (TextView) convertView.findViewById(R.id.text_car_number2);
            holder.carWashText = (TextView) convertView.findViewById(R.id.text_xiche);
            holder.paidReserveTime = (TextView) convertView.findViewById(R.id.text_yuyue_time2);
            holder.payTime = (TextView) convertView.findViewById(R.id.text_pay_time);
            holder.paidAmount = (TextView) convertView.findViewById(R.id.text_pay_price);

            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        CommonOrderInfo item = get(position);
        if (item != null) {
            // "10".equals accepts a null status, which falls through to the paid block. Amounts
            // get the 元 suffix by string concatenation, so 25.5 shows as 25.5元.
            if ("10".equals(item.getOrderStatus())) {
                holder.paidLayout.setVisibility(View.GONE);
                holder.pendingLayout.setVisibility(View.VISIBLE);

                holder.parkingName.setText(item.getParkingName());
                holder.carNumber.setText(item.getCarNumber());
                holder.reserveTime.setText(item.getReserveDate());
                holder.amount.setText(item.getAmountPayable()+"元");
                holder.createTime.setText(item.getCreateDate());
            }else{
                holder.pendingLayout.setVisibility(View.GONE);
                holder.paidLayout.setVisibility(View.VISIBLE);

                holder.paidParkingName.setText(item.getParkingName());
                holder.paidCarNumber.setText(item.getCarNumber());
                // The paid block always uses the car_wash string here rather than a value from the
                // order.
                holder.carWashText.setText(getResources().getString(R.string.car_wash));
                holder.paidReserveTime.setText(item.getReserveDate());
                holder.payTime.setText(item.getPayTime());
                holder.paidAmount.setText(item.getAmountPaid()+"元");
            }
        }

        // The listeners are attached even when item is null; clicks then pass a null order along.
        holder.payButton.setOnClickListener(new PayClickListener(this,item));
        holder.cancelButton.setOnClickListener(new CancelClickListener(this,item,position));
        return convertView;
    }

    class OrderViewHolder {

        TextView parkingName;
        TextView carNumber;
        TextView reserveTime;
        TextView amount;
        TextView createTime;
        Button payButton;
        Button cancelButton;

        LinearLayout pendingLayout;
        LinearLayout paidLayout;

        TextView paidParkingName;
        TextView paidCarNumber;
        TextView carWashText;
        TextView paidReserveTime;
        TextView payTime;
        TextView paidAmount;


    }

    /**
     * Receives the order whose pay button was clicked.
     */
    public interface OrderPayListener{
        void onPayClick(CommonOrderInfo item);
    }

    /**
     * Receives the order and its list position when its cancel button is clicked.
     */
    public interface OrderCancelListener{
        void onCancelClick(CommonOrderInfo item,int position);
    }

}
