/*
 * Fills a grid of enterprise images from a list of image keys, loading each one through the shared
 * image loader instance into the ImageView of a recycled cell.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorrato.pshare.R;
import com.lorrato.pshare.view.listview.BaseAdapter;

import java.util.List;

public class EnterpriseImageAdapter extends BaseAdapter<String>
{
    /**
     * The holder is kept as a field, so it only refers to the cell most recently bound by getView
     * and has meaning only during that call.
     */
    ViewHolder holder   =   null;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    public EnterpriseImageAdapter(Context mContext, List<String> list)
    {
        super(mContext, list);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        //利用ViewHolder，以提高ListView效率
        if (null == convertView)
        {
            convertView = mInflater.inflate(R.layout.gridview_item_rentalquery_enterprise, parent, false);
            holder = new ViewHolder();

            holder.image = (ImageView) convertView.findViewById(R.id.image_enterprise);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        String pictureKey = get(position);
        // A null key skips loading and clears the cell, so a recycled cell does not keep the
        // image of the item it showed before.
        if(pictureKey != null){
            imageLoader.displayImage(pictureKey, holder.image); // 加载图片
        } else {
            // Cancelling first stops a pending load for the previous key from setting its image
            // after the cell has been cleared.
            imageLoader.cancelDisplayTask(holder.image);
            holder.image.setImageDrawable(null);
        }

        return convertView;
    }

    class ViewHolder{
        ImageView image;
    }

}
