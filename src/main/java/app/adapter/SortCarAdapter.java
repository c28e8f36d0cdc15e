/*
 * Shows SortModel items by name and puts a catalog header above the first item of each group
 * sharing a sort letter. The list must be ordered by that letter for each header to appear only
 * once. setModels replaces the list and triggers a redraw. A section number is the code of a sort
 * string's first character, and getPositionForSection scans the list to find where a section
 * starts.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.SortModel;

import java.util.List;

public class SortCarAdapter extends BaseAdapter implements SectionIndexer{
	/**
	 * getCount, getView and both section methods dereference this list, so it must be set to a
	 * non-null list before the adapter is used.
	 */
	private List<SortModel> models = null;
	private Context context;
	
	public SortCarAdapter(Context context, List<SortModel> models) {
		this.context = context;
		this.models = models;
	}
	
	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param models
	 */
	public void setModels(List<SortModel> models) {
		this.models = models;
		notifyDataSetChanged();
	}

	
	public int getCount() {
		return this.models.size();
	}

	public Object getItem(int position) {
		return models.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		SortModel model = models.get(position);
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sort_car, null);
			viewHolder.catalogView = (TextView) convertView.findViewById(R.id.text_catalog);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.text_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Example: with sort letters A, A, B, position 1 maps to section 65, which first occurs at
		// position 0, so its header is hidden. Position 2 maps to 66, which first occurs at 2, so
		// "B" is shown.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			viewHolder.catalogView.setVisibility(View.VISIBLE);
			viewHolder.catalogView.setText(model.getSortLetters());
		} else {
			viewHolder.catalogView.setVisibility(View.GONE);
		}

		viewHolder.nameView.setText(this.models.get(position).getName());
		return convertView;
	}



	final static class ViewHolder {
		TextView catalogView;
		TextView nameView;
	}

	
	public int getSectionForPosition(int position) {
		// Returns the character code of the first sort letter, so "B" gives 66. An empty sort
		// string throws.
		return models.get(position).getSortLetters().charAt(0);
	}

	
	public int getPositionForSection(int section) {
		// Compares the upper-cased first letter of each item with the section code and returns the
		// first matching index, or -1 if none matches. The cost grows with the list length, and
		// this runs on every getView.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = models.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		
		return -1;
	}
	
	private String getSortLetter(String name) {
		// Takes the first non-blank character and upper-cases it. Anything outside A to Z becomes
		// "#", and an empty or all-blank name throws.
		String letter = name.trim().substring(0, 1).toUpperCase();
		if (letter.matches("[A-Z]")) {
			return letter;
		} else {
			return "#";
		}
	}

	
	public Object[] getSections() {
		return null;
	}
}
