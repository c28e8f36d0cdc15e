/*
 * Shows plate-number strings as square grid cells sized so that ten fit across the screen.
 * Selection is kept in the inherited mSelect collection. Selected cells get a selector background
 * and blue text; the others are white with light gray text.
 */
package app.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.listview.BaseAdapter;

import java.util.List;

public class PlateNumberGridAdapter10 extends BaseAdapter<String> {

	public PlateNumberGridAdapter10(Context context, List<String> data) {
		super(context, data);
	}

	public void toggleSelection(int position) {
		// Tapping the selected item clears the selection; any other item replaces the current
		// selection, so this method leaves at most one item selected.
		if (mSelect.contains(getItem(position))) {
			mSelect.remove(getItem(position));
		} else {
			mSelect.clear();
			mSelect.add(getItem(position));
		}
		this.notifyDataSetChanged();
	}

	public AbsListView.LayoutParams createItemLayoutParams() {

		final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
		// The width is the screen width minus 16dp converted to pixels, split into ten cells. For
		// example, a 1080-pixel screen at density 3 gives (1080 - 48) / 10 = 103.2, which
		// truncates to 103 pixels, and the height is set to match.
		params.width = (int) ((dm.widthPixels - (8 * 2) * dm.density) / 10);
		params.height = params.width;
		return params;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlateNumberViewHolder10 holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.gridview_item_id_2, parent,
					false);
			holder = new PlateNumberViewHolder10();

			holder.nameText = (TextView) convertView
					.findViewById(R.id.gridview_item_id_name);
			// Layout params are set only when a cell is created, since recycled cells keep them.
			holder.nameText.setLayoutParams(createItemLayoutParams());

			convertView.setTag(holder);
		} else {
			holder = (PlateNumberViewHolder10) convertView.getTag();
		}

		String item = getItem(position);
		holder.nameText.setText(item);
		// Background and text color are set in both branches, so a recycled cell never keeps the
		// previous selection look.
		if (getItemSelected(position)) {
			holder.nameText
					.setBackgroundResource(R.drawable.bg_carid_selector);
			holder.nameText.setTextColor(getResources().getColor(
					R.color.text_color_blue));
		} else {
			holder.nameText.setBackgroundResource(R.color.text_white);
			holder.nameText.setTextColor(getResources().getColor(
					R.color.text_light_gray));
		}

		return convertView;
	}

	static class PlateNumberViewHolder10 {
		TextView nameText;
	}

}
