/*
 * Binds parking lots into list rows: preview image, name, ordinary price, shared-time price text,
 * distance, a colored side bar, and an action area that either navigates or starts parking.
 * getView reuses inflated rows through a ParkingListViewHolder in the view tag and cycles the bar
 * color through four resources via colorIndex. It attaches NavigationClickListener or
 * ParkingClickListener depending on cooperation and availability; the latter reports taps to the
 * listener set by setListener.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.view.listview.BaseAdapter;

/**
 * 停车场列表适配器
 */
public class ParkingListAdapter extends
		BaseAdapter<Parking> {
	public void setListener(OnParkingClickListener listener) {
		this.listener = listener;
	}

	private String							tag				= ParkingListAdapter.class.getSimpleName();

	/**
	 * Advances once per getView call and wraps after 3, so a row's bar color follows the order of
	 * bind calls, not its position.
	 */
	int										colorIndex		= 0;
	
	/**
	 * Universal Image Loader singleton used to display remote preview images.
	 */
	private ImageLoader	imageLoader = ImageLoader.getInstance();
	
	OnParkingClickListener	listener;
	
	public ParkingListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParkingListViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_item_parking_list,
					parent, false);
			holder = new ParkingListViewHolder();
			holder.previewImage = (ImageView) convertView.findViewById(R.id.iv_park_preview);
			holder.nameText = (TextView) convertView.findViewById(R.id.text_parking_name);
			holder.ordinaryTimesText = (TextView) convertView.findViewById(R.id.text_ordinary_times);
			holder.sharedTimesText = (TextView) convertView.findViewById(R.id.text_shared_times);
			holder.navigationText = (TextView) convertView.findViewById(R.id.text_navigation);
			holder.distanceText = (TextView) convertView.findViewById(R.id.text_distance);
			holder.navLayout = (RelativeLayout) convertView.findViewById(R.id.relative_nativ);
			holder.colorBar = convertView.findViewById(R.id.view);
			convertView.setTag(holder);
		} else {
			holder = (ParkingListViewHolder) convertView.getTag();
		}
		int color = 0;
		switch (colorIndex) {
		case 0:
			color = getResources().getColor(R.color.color_8957a1);
			holder.colorBar.setBackgroundColor(color);
			break;
		case 1:
			color = getResources().getColor(R.color.color_00b7ee);
			holder.colorBar.setBackgroundColor(color);
			break;
		case 2:
			color = getResources().getColor(R.color.color_fac539);
			holder.colorBar.setBackgroundColor(color);
			break;
		case 3:
			color = getResources().getColor(R.color.color_39d5b8);
			holder.colorBar.setBackgroundColor(color);
			break;
		}
		colorIndex++;
		if (colorIndex == 4) {
			colorIndex = 0;
		}
		// The item is dereferenced without a null check, and getCanUse() is compared with equals,
		// so neither may be null.
		final Parking parking = getItem(position);
		// An empty image path shows the launcher icon instead of loading anything.
		if (TextUtils.isEmpty(parking.getParkingPath())) {
			holder.previewImage.setImageResource(R.drawable.ic_launcher);
		} else {
			imageLoader.displayImage(parking.getParkingPath(), holder.previewImage);
		}
		holder.nameText.setText(parking.getParkingName());
		holder.ordinaryTimesText.setText(parking.getPeacetimePrice());
		// For a lot where getIsCooperate() is not 1, a start time produces text like
		// "08:00-18:00,5元/次", and without one the text is cleared; when it is 1, a fixed string
		// resource is shown.
		if(parking.getIsCooperate() != 1){
			if(!TextUtils.isEmpty(parking.getStartTime())){
				StringBuffer sb = new StringBuffer();
				sb.append(parking.getStartTime()).append("-").append(parking.getStopTime()).append(",").append(parking.getSharePrice()).append("元/次");
				holder.sharedTimesText.setText(sb.toString());
			}else{
				holder.sharedTimesText.setText("");
			}
		}else{
			holder.sharedTimesText.setText(R.string.pshare_no_cooperation_go_self);
		}
		if(parking.getCanUse().equals("0") || parking.getIsCooperate() == 1){
			//因为没有合作商（不是已合作）or不共享车位时间  都需要进行导航
			holder.navigationText.setText(R.string.dao_hang);
			holder.navLayout.setOnClickListener(new NavigationClickListener(this, parking));
		}else{
			//在共享时间段 选择停车
			holder.navigationText.setText(R.string.go_to_park);
			holder.navLayout.setOnClickListener(new ParkingClickListener(this, parking));
		}
		
		// Distances of 1000 or more show in kilometres with two decimals, e.g. 1534 becomes
		// "1.53千米"; shorter ones are truncated to whole metres, e.g. 850.7 becomes "850米".
		float distance = parking.minDistance;
		String s = "";
		if (distance >= 1000) {
			s = String.format("%.2f千米", distance / 1000f);
		} else {
			s = String.format("%d米", (int) distance);
		}
		holder.distanceText.setText(s);
		return convertView;
	}

	class ParkingListViewHolder {
		ImageView previewImage;
		TextView nameText;
		TextView ordinaryTimesText;
		TextView sharedTimesText;
		TextView navigationText;
		TextView distanceText;
		RelativeLayout navLayout;
		View colorBar;
	}

	public interface OnParkingClickListener {
		void onItemClick(Parking parking);
	}
}
