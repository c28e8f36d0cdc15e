/*
 * Lists cars, showing each car's number, brand and a wallet auto-pay line whose text and color
 * depend on the car's auto-pay flag. Rows are recycled through a holder stored in each view's tag.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.AddCarInfo;
import com.lorrato.pshare.view.listview.BaseAdapter;

public class CarListAdapter extends BaseAdapter<AddCarInfo> {

	public CarListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarListViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_item_car, parent,
					false);
			holder = new CarListViewHolder();

			holder.carImage = (ImageView) convertView.findViewById(R.id.iv_car);
			holder.carNumberText = (TextView) convertView
					.findViewById(R.id.tv_car_number);
			holder.brandText = (TextView) convertView
					.findViewById(R.id.tv_car_brand);
			holder.autoPayText = (TextView) convertView
					.findViewById(R.id.tv_wallet_automatic_pay);

			// The tag carries the holder, so later calls skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (CarListViewHolder) convertView.getTag();
		}

		AddCarInfo item = getItem(position);

		holder.carNumberText.setText(item.getCarNumber());
		holder.brandText.setText(item.getCarBrand());

		// A null or empty flag is treated like any value other than "1": light gray not-enabled
		// text. Only "1" shows the enabled text in color_39d5b8. For example, both "0" and "" give
		// the gray not-enabled line. Each branch sets both text and color, so recycled rows are
		// fully reset.
		if (TextUtils.isEmpty(item.getIsAutoPay())) {
			holder.autoPayText.setTextColor(getResources()
					.getColor(R.color.text_light_gray));
			holder.autoPayText.setText(getResources().getString(R.string.not_wallet_automatic_payment));
		} else {

			if (item.getIsAutoPay().equals("1")) {
				holder.autoPayText.setTextColor(getResources().getColor(
						R.color.color_39d5b8));
				holder.autoPayText.setText(getResources().getString(R.string.wallet_automatic_payment));
			} else {
				holder.autoPayText.setTextColor(getResources()
						.getColor(R.color.text_light_gray));
				holder.autoPayText.setText(getResources().getString(R.string.not_wallet_automatic_payment));
			}
		}

		return convertView;
	}

	static class CarListViewHolder {
		ImageView carImage;
		TextView carNumberText;
		TextView brandText;
		TextView autoPayText;
	}

}
