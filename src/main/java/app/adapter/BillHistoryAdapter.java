/*
 * Lists history entries given as plain strings, each shown as the plate text in a recycled row
 * built from the bill history layout.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.listview.BaseAdapter;

import java.util.List;

public class BillHistoryAdapter extends BaseAdapter<String> {

	public BillHistoryAdapter(Context context, List<String> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BillHistoryViewHolder holder;

		// Only a new row inflates the layout and looks up its views; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fragment_bill_history,
					parent, false);
			holder = new BillHistoryViewHolder();

			holder.plateText = (TextView) convertView
					.findViewById(R.id.tv_chepai_name);
			holder.markIcon = (ImageView) convertView
					.findViewById(R.id.iv_mark);
			
			convertView.setTag(holder);
		} else {
			holder = (BillHistoryViewHolder) convertView.getTag();
		}

		String item = getItem(position);
		// Only the plate text is rebound for each position.
		holder.plateText.setText(item);
		return convertView;
	}

	class BillHistoryViewHolder {
		TextView plateText;
		ImageView markIcon;
	}
}
