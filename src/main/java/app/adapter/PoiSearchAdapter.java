/*
 * Lists point-of-interest search results as rows, using each PoiItem's title as the name and its
 * snippet as the address, and recycles rows through a ViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.lorrato.pshare.R;
import com.lorrato.pshare.view.listview.BaseAdapter;

import java.util.List;

public class PoiSearchAdapter extends BaseAdapter<PoiItem>
{
	
	/**
	 * Starts without a list; the two-argument constructor takes one up front.
	 */
	public PoiSearchAdapter(Context mContext)
	{
		super(mContext);
	}

	public PoiSearchAdapter(Context mContext, List<PoiItem> list)
	{
		super(mContext, list);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		PoiItem poiItem = getItem(position);
		ViewHolder viewHolder;
		if (convertView == null )
		{
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_map_search_item, parent, false);
			viewHolder.name = (TextView)convertView.findViewById(R.id.text_parking_name);
			viewHolder.address = (TextView)convertView.findViewById(R.id.text_address);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		PoiItem item = getItem(position);
		
		// A null item skips binding, so the row keeps the text it showed before or the layout's
		// defaults.
		if(item != null)
		{
			viewHolder.name.setText(item.getTitle());
			viewHolder.address.setText(item.getSnippet());
		}
		return convertView;
	}
	
	class ViewHolder
	{
		TextView name;
		TextView address;
	}

}
