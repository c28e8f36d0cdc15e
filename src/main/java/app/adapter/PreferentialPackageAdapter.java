/*
 * Shows discount parking packages as selectable cards with name, price and two or three weekday
 * blocks, each labelled 全天 for 周六/周日 and 当晚 otherwise. getView reuses inflated rows through a
 * PreferentialPackageViewHolder in the view tag and fills the text from the WeekParkingPackage at
 * each position. It then calls updateStyle, which colors the whole card by comparing the position
 * with selectedIndex. setSelectedIndex only stores the index, so rows change style when they are
 * next bound.
 */
package app.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.WeekParkingInfo;
import com.lorrato.pshare.model.WeekParkingPackage;
import com.lorrato.pshare.view.listview.BaseAdapter;

import java.util.List;

/**
 * 优惠套餐适配器
 */
public class PreferentialPackageAdapter extends BaseAdapter<WeekParkingPackage> {
	private List<WeekParkingInfo> weekInfos;
	public PreferentialPackageAdapter(Context context, List<WeekParkingPackage> list,List<WeekParkingInfo> weekInfos) {
		super(context, list);
		this.weekInfos = weekInfos;
	}
	
	/**
	 * -1 matches no position, so every card starts unselected.
	 */
	private int	selectedIndex	= -1;

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * updateStyle, called from here, uses View.setBackground, which was added in API 16; the
	 * annotation tells lint this method targets that level and adds no runtime check.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PreferentialPackageViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_item_preferential_package,
					parent, false);
			holder = new PreferentialPackageViewHolder();
			holder.backgroundImage=(ImageView) convertView.findViewById(R.id.ima);
			holder.packageNameText = (TextView) convertView.findViewById(R.id.text_taocan);
			holder.weekOneText= (TextView) convertView.findViewById(R.id.text_xingqi);
			holder.timeOneText = (TextView) convertView.findViewById(R.id.text_baitian);
			holder.weekTwoText= (TextView) convertView.findViewById(R.id.text_xingqi2);
			holder.timeTwoText = (TextView) convertView.findViewById(R.id.text_baitian2);
			holder.weekThreeText= (TextView) convertView.findViewById(R.id.text_xingqi3);
			holder.timeThreeText = (TextView) convertView.findViewById(R.id.text_baitian3);
			holder.threeDaysLayout=(LinearLayout) convertView.findViewById(R.id.llnear);
			holder.dayOneLayout=(LinearLayout) convertView.findViewById(R.id.lin1);
			holder.dayTwoLayout=(LinearLayout) convertView.findViewById(R.id.lin2);
			holder.dayThreeLayout=(LinearLayout) convertView.findViewById(R.id.lin3);
			holder.priceText=(TextView) convertView.findViewById(R.id.text_price);
			convertView.setTag(holder);
		} else {
			holder = (PreferentialPackageViewHolder) convertView.getTag();
		}
		final WeekParkingPackage parkingPackage = get(position);
		if (parkingPackage != null) {
            // An empty parking name hides the name view; VISIBLE is restored explicitly because
            // the row may be recycled from one where it was hidden.
            if(TextUtils.isEmpty(parkingPackage.getParkingName())){
                holder.packageNameText.setVisibility(View.GONE);
            }else {
                holder.packageNameText.setVisibility(View.VISIBLE);
                holder.packageNameText.setText(parkingPackage.getParkingName());
            }
            // The price is concatenated with the 元 unit, e.g. 30 shows as "30元".
            holder.priceText.setText(parkingPackage.getPrice()+"元");
			//getWeek() 为两天或者三天，数据格式为 周一,周二
			String weeks=parkingPackage.getWeek();
            if(!TextUtils.isEmpty(weeks)) {
				// For "周一,周二", split gives ["周一","周二"], a two-day card with the third block
				// hidden, while three entries show it. Any other count, or an empty week string,
				// leaves the day texts and the third block as the recycled row had them.
				String[] weekArr = weeks.split(",");
				if(weekArr!=null&&weekArr.length==2){
					holder.threeDaysLayout.setVisibility(View.GONE);
					//周六、周日为全天，其他为当晚
					if ("周六".equals(weekArr[0]) || "周日".equals(weekArr[0])) {
						holder.timeOneText.setText("全天");
					} else {
						holder.timeOneText.setText("当晚");
					}
					holder.weekOneText.setText(weekArr[0]);
					// The second entry is labelled independently of the first, e.g. 周五,周六 gives 当晚
					// then 全天.
					if ("周六".equals(weekArr[1]) || "周日".equals(weekArr[1])) {
						holder.timeTwoText.setText("全天");
					} else {
						holder.timeTwoText.setText("当晚");
					}
					holder.weekTwoText.setText(weekArr[1]);
				}else if(weekArr!=null&&weekArr.length==3){
					holder.threeDaysLayout.setVisibility(View.VISIBLE);
					if ("周六".equals(weekArr[0]) || "周日".equals(weekArr[0])) {
						holder.timeOneText.setText("全天");
					} else {
						holder.timeOneText.setText("当晚");
					}
					holder.weekOneText.setText(weekArr[0]);
					if ("周六".equals(weekArr[1]) || "周日".equals(weekArr[1])) {
						holder.timeTwoText.setText("全天");
					} else {
						holder.timeTwoText.setText("当晚");
					}
					holder.weekTwoText.setText(weekArr[1]);
					if ("周六".equals(weekArr[2]) || "周日".equals(weekArr[2])) {
						holder.timeThreeText.setText("全天");
					} else {
						holder.timeThreeText.setText("当晚");
					}
					holder.weekThreeText.setText(weekArr[2]);
				}
			}
			// Styling runs after the text is set and only for non-null items; a null item returns
			// the row with its previous text and style.
			updateStyle(position, holder);
		}
		return convertView;
	}

	/**
	 * Restyles the card image, the three day blocks and all text, including the third block while
	 * it is hidden, so a recycled row takes the current selection state whichever package it shows
	 * next. Selected cards use selected_g, rounded_rectangular2 and color_33_33_33; unselected
	 * ones use notselected, rounded_rectangular and color_aa_aa.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void updateStyle(int position, PreferentialPackageViewHolder holder) {

		// Comparison is by adapter position, so if items are reordered the highlight stays on the
		// index, not on the package.
		if (selectedIndex == position) {
			holder.backgroundImage.setBackground(getResources().getDrawable(R.drawable.selected_g));
			holder.packageNameText.setTextColor(getResources().getColor(R.color.color_33_33_33));
			holder.dayOneLayout.setBackground(getResources().getDrawable(R.drawable.rounded_rectangular2));
			holder.weekOneText.setTextColor(getResources().getColor(R.color.color_33_33_33));
			holder.timeOneText .setTextColor(getResources().getColor(R.color.color_33_33_33));
			holder.dayTwoLayout.setBackground(getResources().getDrawable(R.drawable.rounded_rectangular2));
			holder.weekTwoText .setTextColor(getResources().getColor(R.color.color_33_33_33));
			holder.timeTwoText .setTextColor(getResources().getColor(R.color.color_33_33_33));
			holder.priceText .setTextColor(getResources().getColor(R.color.color_33_33_33));
			holder.dayThreeLayout.setBackground(getResources().getDrawable(R.drawable.rounded_rectangular2));
			holder.weekThreeText .setTextColor(getResources().getColor(R.color.color_33_33_33));
			holder.timeThreeText .setTextColor(getResources().getColor(R.color.color_33_33_33));
		} else {
			holder.backgroundImage.setBackground(getResources().getDrawable(R.drawable.notselected));
			holder.packageNameText.setTextColor(getResources().getColor(R.color.color_aa_aa));
			holder.dayOneLayout.setBackground(getResources().getDrawable(R.drawable.rounded_rectangular));
			holder.weekOneText.setTextColor(getResources().getColor(R.color.color_aa_aa));
			holder.timeOneText .setTextColor(getResources().getColor(R.color.color_aa_aa));
			holder.dayTwoLayout.setBackground(getResources().getDrawable(R.drawable.rounded_rectangular));
			holder.weekTwoText .setTextColor(getResources().getColor(R.color.color_aa_aa));
			holder.timeTwoText .setTextColor(getResources().getColor(R.color.color_aa_aa));
			holder.priceText .setTextColor(getResources().getColor(R.color.color_aa_aa));
			holder.dayThreeLayout.setBackground(getResources().getDrawable(R.drawable.rounded_rectangular));
			holder.weekThreeText .setTextColor(getResources().getColor(R.color.color_aa_aa));
			holder.timeThreeText .setTextColor(getResources().getColor(R.color.color_aa_aa));
		}
	}

	class PreferentialPackageViewHolder {
		ImageView backgroundImage;
		TextView packageNameText;
		TextView weekOneText;
		TextView timeOneText;
		TextView weekTwoText;
		TextView timeTwoText;
		TextView weekThreeText;
		TextView timeThreeText;
		LinearLayout threeDaysLayout;
		LinearLayout dayOneLayout;
		LinearLayout dayTwoLayout;
		LinearLayout dayThreeLayout;
		TextView priceText;
	}
}
