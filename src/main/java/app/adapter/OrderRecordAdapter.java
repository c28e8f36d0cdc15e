/*
 * Fills recycled list rows with refuel-card recharge records: card icon, card name, formatted card
 * number, payment time, payable and paid amounts. getView inflates the row layout once, keeps its
 * views in an OrderRecordViewHolder stored as the view tag, and rebinds them from the RefuelCard
 * at each position.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.region.PayConfig;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.RefuelCard;
import com.lorrato.pshare.view.listview.BaseAdapter;

/**
 * 加油卡充值记录适配器
 */
public class OrderRecordAdapter extends BaseAdapter<RefuelCard> {
    public OrderRecordAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderRecordViewHolder  holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_item_order_record,
                    parent, false);
            holder = new OrderRecordViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.image);
            holder.oilNameText = (TextView) convertView.findViewById(R.id.text_oil);
            holder.cardText= (TextView) convertView.findViewById(R.id.text_card);
            holder.rechargeTimeText= (TextView) convertView.findViewById(R.id.text_recharge_time);
            holder.rechargeMoneyText=(TextView)convertView.findViewById(R.id.text_recharge_money);
            holder.amountPaidText=(TextView)convertView.findViewById(R.id.text_amount_paid);
            holder.stateLayout=(RelativeLayout) convertView.findViewById(R.id.relativeLayout_state);
            convertView.setTag(holder);
        } else {
            holder = (OrderRecordViewHolder) convertView.getTag();
        }
        // The item is taken with get(position) and used without a null check, so every entry must
        // be non-null and have a non-null card type.
        final RefuelCard refuelCard = get(position);
        // Card types "1" and "2" pick one of two brand icons; any other value leaves whatever icon
        // the recycled row already shows.
        if(refuelCard.getCardType().equals("1")){
            holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.sinopec_w));
        }else if(refuelCard.getCardType().equals("2")){
            holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.cnpc_w));
        }
        holder.oilNameText.setText(refuelCard.getCardName());
        // The card number is passed through PayConfig.formatCardNumber only when present.
        if(refuelCard.getCardNo()!=null){
            String cardNo= PayConfig.formatCardNumber(refuelCard.getCardNo());
            holder.cardText.setText(cardNo);
        }
        holder.rechargeTimeText.setText(refuelCard.getPayTime());
        // Amounts are concatenated with the 元 unit, e.g. an amount of 50 shows as "50元".
        holder.rechargeMoneyText.setText(refuelCard.getAmountPayable()+"元");
        holder.amountPaidText.setText(refuelCard.getAmountPaid()+"元");
        return convertView;
    }

    class OrderRecordViewHolder {
        ImageView icon;
        TextView oilNameText;
        TextView cardText;
        TextView rechargeTimeText;
        TextView rechargeMoneyText;
        TextView amountPaidText;
        RelativeLayout stateLayout;
    }
}
