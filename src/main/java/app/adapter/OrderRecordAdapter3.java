/*
 * Binds renewal orders into rows that switch between two layouts by status. Status "10" (awaiting
 * payment) shows the payable amount, order time and the payment and cancel buttons, and every
 * other status shows pay time and amount paid instead. Each bind attaches new PaymentClickListener
 * and CancelClickListener2 objects that carry the row's order and position. When clicked, these
 * call whatever PaymentListener or CancelListener is set on this adapter at that moment, and
 * ignore the click if none is set.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.region.DateUtils;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.listview.BaseAdapter;

public class OrderRecordAdapter3 extends BaseAdapter<CommonOrderInfo> {

    /**
     * Package-private so PaymentClickListener can read it at click time; null until
     * setPaymentListener is called.
     */
    PaymentListener paymentListener;

    /**
     * Read by CancelClickListener2 at click time; null means cancel clicks do nothing.
     */
    CancelListener cancelListener;

    public void setPaymentListener(PaymentListener pl) {
        paymentListener = pl;
    }

    public void setCancelListener(CancelListener cl) {
        cancelListener = cl;
    }

    public OrderRecordAdapter3(Context mContext) {
        super(mContext);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // View lookups run once per inflated row, and the holder is reused through the view tag
        // afterwards.
        if (null == convertView)
        {
            viewHolder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.listview_order_record_daipay, parent, false);

            viewHolder.parkingName = (TextView) convertView.findViewById(R.id.text_parking_chang);
            viewHolder.carNumber = (TextView) convertView.findViewById(R.id.text_car_number);
            viewHolder.daoqiTime = (TextView) convertView.findViewById(R.id.text_daoqi_time);
            viewHolder.renewMonth = (TextView) convertView.findViewById(R.id.text_xufei_month);
            viewHolder.renewPrice = (TextView) convertView.findViewById(R.id.text_xufei_price);
            viewHolder.orderTime = (TextView) convertView.findViewById(R.id.text_order_time);
            viewHolder.paymentButton = (Button) convertView.findViewById(R.id.text_payment);
            viewHolder.cancelButton = (Button) convertView.findViewById(R.id.text_cancel);

            viewHolder.payTime = (TextView) convertView.findViewById(R.id.text_pay_time);
            viewHolder.payPrice = (TextView) convertView.findViewById(R.id.text_pay_price);
            viewHolder.renewPriceLayout = (LinearLayout) convertView.findViewById(R.id.ll_xufei_price);
            viewHolder.orderTimeLayout = (LinearLayout) convertView.findViewById(R.id.ll_order_time);
            viewHolder.payTimeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_pay_time);
            viewHolder.clickLayout = (RelativeLayout) convertView.findViewById(R.id.re_onclick);
            viewHolder.line = convertView.findViewById(R.id.view_line);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CommonOrderInfo orderInfo = get(position);

        // Fields are filled only for a non-null order; the listeners below are still attached and
        // would pass a null order on click.
        if (orderInfo != null) {

            viewHolder.parkingName.setText(orderInfo.getParkingName());
            viewHolder.carNumber.setText(orderInfo.getCarNumber());
            if (orderInfo.getEndTime() != null) {

                // The end time is parsed and re-formatted with yyyy-MM-dd. If this throws, the raw
                // end time is shown; if the end time is null, the field keeps the recycled row's text.
                try {
                    String beginDate = DateUtils.format(DateUtils.parse( orderInfo.getEndTime(), "yyyy-MM-dd"), "yyyy-MM-dd");
                    viewHolder.daoqiTime.setText(beginDate);
                } catch (Exception e) {
                    e.printStackTrace();
                    viewHolder.daoqiTime.setText(orderInfo.getEndTime());
                }
            }
            // The month count gets the 个月 suffix; e.g. 3 becomes "3个月".
            viewHolder.renewMonth.setText(orderInfo.getMonthNum() + "个月");
            // Comparing from the literal sends a null status into the paid branch instead of
            // throwing.
            if("10".equals(orderInfo.getOrderStatus())) { //10待支付
                // Every visibility is set in both branches because a recycled row may come from an
                // order in the other state.
                viewHolder.renewPriceLayout.setVisibility(View.VISIBLE);
                viewHolder.orderTimeLayout.setVisibility(View.VISIBLE);
                viewHolder.line.setVisibility(View.VISIBLE);
                viewHolder.clickLayout.setVisibility(View.VISIBLE);
                viewHolder.payTimeLayout.setVisibility(View.GONE);
                // Amounts are concatenated as returned by the getter, followed by the 元 suffix.
                viewHolder.renewPrice.setText(orderInfo.getAmountPayable() + "元");
                viewHolder.orderTime.setText(orderInfo.getCreateDate());
            } else {
                viewHolder.payTimeLayout.setVisibility(View.VISIBLE);
                viewHolder.renewPriceLayout.setVisibility(View.GONE);
                viewHolder.orderTimeLayout.setVisibility(View.GONE);
                viewHolder.line.setVisibility(View.GONE);
                viewHolder.clickLayout.setVisibility(View.GONE);
                viewHolder.payTime.setText(orderInfo.getPayTime());
                viewHolder.payPrice.setText(orderInfo.getAmountPaid() + "元");
            }

        }

        // New listeners are created on every bind so that a recycled row's buttons act on the
        // order now shown, not the one the row held before.
        viewHolder.paymentButton.setOnClickListener(new PaymentClickListener(this, orderInfo));
        viewHolder.cancelButton.setOnClickListener(new CancelClickListener2(this, orderInfo, position));

        return convertView;
    }


    /**
     * Called with the order whose payment button was clicked.
     */
    public interface PaymentListener {
        public void onPayment(CommonOrderInfo orderInfo);
    }

    /**
     * Receives the order and the row position captured when that row was last bound.
     */
    public interface CancelListener {
        public void onCancel(CommonOrderInfo orderInfo, int position);
    }

    /**
     * Caches the views of both order states in one row, so switching state needs only visibility
     * changes.
     */
    class ViewHolder
    {
        //待支付的
        TextView parkingName;
        TextView carNumber;
        TextView daoqiTime;
        TextView renewMonth;
        TextView renewPrice;
        TextView orderTime;
        Button paymentButton;
        Button cancelButton;
        //已支付
        TextView payTime;
        TextView payPrice;
        LinearLayout renewPriceLayout;
        LinearLayout orderTimeLayout;
        View line;
        RelativeLayout clickLayout;
        RelativeLayout payTimeLayout;
    }
}
