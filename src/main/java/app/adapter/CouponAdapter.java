/*
 * Shows coupons as list rows: getView inflates or recycles a row with its ViewHolder, then
 * bindCoupon fills it from a CouponNew. The coupon type decides how the value and usage rule are
 * worded. The coupon kind decides the label and the accent color. The status decides whether that
 * accent is applied or the whole row is greyed out.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CouponNew;
import com.lorrato.pshare.view.listview.BaseAdapter;

public class CouponAdapter extends BaseAdapter<CouponNew> {

    public CouponAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder  =  null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_coupon, null);
            holder = new ViewHolder();
            holder.topColor = view.findViewById(R.id.view_top_color);
            holder.value = (TextView)view.findViewById(R.id.text_value);
            holder.valueCell = (TextView)view.findViewById(R.id.text_value_cell);
            holder.valueDate = (TextView)view.findViewById(R.id.text_value_date);
            holder.typeName = (TextView)view.findViewById(R.id.text_type_name);
            holder.rule = (TextView)view.findViewById(R.id.text_rule);
            // Saved once per inflated row so that, after the row has shown an unusable coupon in
            // grey, a usable coupon can restore the layout's rule color list.
            holder.ruleColors = holder.rule.getTextColors();
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        bindCoupon(getItem(position), holder);

        return view;
    }

    private void bindCoupon(CouponNew cn,ViewHolder holder) {
        StringBuffer sb = new StringBuffer();
        // Type "1" is a fixed-amount coupon: the value is the par amount in yuan and the rule
        // names the minimum spend; every other type is treated as a discount coupon.
        if (cn.getCouponType().equals("1")) {
            holder.value.setText("" + cn.getParAmount());
            holder.valueCell.setText(R.string.yuan);
            sb.append(String.format("满%d元可用", cn.getMinconsumption()));
        } else {  // 折扣券
            // The discount is divided by 10.0 for display; e.g. a par discount of 85 shows as 8.5
            // followed by the zhe unit.
            holder.value.setText("" + (cn.getParDiscount() / 10.0));
            holder.valueCell.setText(R.string.zhe);
            sb.append(String.format("最高抵扣%d元", cn.getMaxdiscount()));
        }

        // The exclusion rule is appended after a comma whichever type branch ran.
        sb.append(",").append(cn.getExclusionRule());

        holder.rule.setText(sb.toString());

        int color;
        // Kind 0, kind 5 and any unlisted kind share one accent color, kinds 2 and 3 share
        // another, and kind 1 has its own; each branch sets its own label string.
        if (cn.getCouponKind().equals("0")) {
            color = mContext.getResources().getColor(R.color.color_39_d5);
            holder.typeName.setText(R.string.common_ticket);
        } else if (cn.getCouponKind().equals("1")) {
            color = mContext.getResources().getColor(R.color.color_89_57_a1);//表示停车券
            holder.typeName.setText(R.string.stop_car_ticket);
        }else if (cn.getCouponKind().equals("2")) {
              color = mContext.getResources().getColor(R.color.color_f9_80_00);
              holder.typeName.setText(R.string.monthly_chanquan_ticket);
          }else if (cn.getCouponKind().equals("3")) {
              color = mContext.getResources().getColor(R.color.color_f9_80_00);
              holder.typeName.setText(R.string.daike_boche_ticket);
          }else if (cn.getCouponKind().equals("5")) {    //5-表示洗车券
            color = mContext.getResources().getColor(R.color.color_39_d5);
            holder.typeName.setText(R.string.car_wash_ticket);
        }
        else {
            color = mContext.getResources().getColor(R.color.color_39_d5);
            holder.typeName.setText(R.string.car_steward_ticket);
        }
        int canUsed = 0;   // 1,可用,0 不可用
        // Only the status "100201" counts as usable; any other status greys the row.
        if (cn.getCouponStatus().equals("100201")) {
            canUsed = 1;
        }
        if (canUsed == 1) {
            holder.topColor.setBackgroundColor(color);

            holder.value.setTextColor(color);
            holder.valueCell.setTextColor(color);
            holder.typeName.setTextColor(color);
            holder.rule.setTextColor(holder.ruleColors);
        } else {
            // Unusable coupons get a grey top bar and grey text, including the rule, which
            // replaces its saved color list until a usable coupon restores it.
            int color2 = mContext.getResources().getColor(R.color.color_e0e0e0);

            holder.topColor.setBackgroundColor(mContext.getResources().getColor(R.color.color_bf_bf));
            holder.value.setTextColor(color2);
            holder.valueCell.setTextColor(color2);
            holder.typeName.setTextColor(color2);
            holder.rule.setTextColor(color2);
        }
        // The validity period is shown as begin and end joined by 至.
        holder.valueDate.setText(String.format("%s至%s", cn.getEffectiveBegin(),  cn.getEffectiveEnd()));
    }
    class ViewHolder {
         public View topColor;
         public TextView value;
         public TextView valueCell;
         public TextView valueDate;
         public TextView typeName;
         public TextView rule;
         public ColorStateList ruleColors;
    }
}
