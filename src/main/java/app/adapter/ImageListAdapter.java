/*
 * Adapts a list of image URIs to image rows using the platform BaseAdapter directly, with its own
 * context and item list. A null entry shows the default user head drawable, and any other entry is
 * loaded by the image loader.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorrato.pshare.R;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    /**
     * Leaves the item list unset; only the two-argument constructor supplies one.
     */
    public ImageListAdapter(Context context) {
        this.context = context;

    }
    public ImageListAdapter(Context context,List<String> items) {
        this.context = context;
        this.items=items;
    }
    public int getCount() {
        return items.size();
    }
    public Object getItem(int position) {
        return items.get(position);
    }
    /**
     * The position itself serves as the item id, so ids are not stable when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }
    class ViewHolder{
        ImageView image;
    }

    /**
     * Inflated rows store their holder in the tag and recycled rows reuse it; both paths then set
     * the image, so no stale image from an earlier item remains.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            holder=new ViewHolder();
            convertView=LayoutInflater.from(context).inflate(R.layout.item_image,null);
            holder.image=(ImageView)convertView.findViewById(R.id.iv_car_path_image);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder)convertView.getTag();
        }

        //set image
        if(items.get(position)==null)
            holder.image.setImageResource(R.drawable.userhead);
        else
            ImageLoader.getInstance().displayImage(items.get(position),holder.image);
        return convertView;
    }

}
