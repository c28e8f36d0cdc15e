/*
 * Shows refuel cards as list rows with a brand icon chosen by card type, the card name and a
 * formatted card number. getView inflates the row once, keeps its views in a RefuelCardViewHolder
 * stored in the view tag, and refills them from the RefuelCard at each position.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.region.PayConfig;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.RefuelCard;
import com.lorrato.pshare.view.listview.BaseAdapter;

/**
 * 加油卡单条记录适配器
 */
public class RefuelCardAdapter extends
        BaseAdapter<RefuelCard> {
    public RefuelCardAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RefuelCardViewHolder  holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_item_add_oil,
                    parent, false);
            holder = new RefuelCardViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.image);
            holder.oilNameText = (TextView) convertView.findViewById(R.id.text_oil);
            holder.refuelText = (TextView) convertView.findViewById(R.id.text_refuel);
            holder.cardText = (TextView) convertView.findViewById(R.id.text_card);
            convertView.setTag(holder);
        } else {
            holder = (RefuelCardViewHolder) convertView.getTag();
        }
        // Each item must be non-null with a non-null card type, since both are dereferenced
        // directly.
        final RefuelCard refuelCard = get(position);
        // Types "1" and "2" select one of two brand drawables; other types keep the icon the
        // recycled row already had.
        if(refuelCard.getCardType().equals("1")){
            holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.sinopec_w));
        }else if(refuelCard.getCardType().equals("2")){
            holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.cnpc_w));
        }
        // A null card number clears the card text.
        if(refuelCard.getCardNo()!=null){
            // PayConfig.formatCardNumber turns the raw number into its display form.
            String cardNo= PayConfig.formatCardNumber(refuelCard.getCardNo());
            holder.cardText.setText(cardNo);
        }else{
            holder.cardText.setText("");
        }
        holder.oilNameText.setText(refuelCard.getCardName());
        return convertView;
    }

    class RefuelCardViewHolder {
        ImageView icon;
        TextView oilNameText;
        TextView refuelText;
        TextView cardText;
    }
}
