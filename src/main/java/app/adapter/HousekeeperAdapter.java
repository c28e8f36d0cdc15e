/*
 * Fills a grid of service tiles from SrvList entries plus an optional notice. An entry whose
 * service id is -1 becomes a notice tile: the two flag icons and the logo are hidden, the texts
 * are cleared, and flagIcon3 shows the notice image or a default drawable. Other entries show
 * their name, intro and logo, and their flag string picks at most one of the two flag icons. Views
 * are recycled through a holder kept in each view's tag.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.NoticeDate;
import com.lorrato.pshare.model.SrvList;
import com.lorrato.pshare.view.listview.BaseAdapter;

import java.util.List;

public class HousekeeperAdapter extends BaseAdapter<SrvList> {

    /**
     * Supplies the image for the -1 tile; it may be null.
     */
    private NoticeDate notice;

    public HousekeeperAdapter(Context context, List<SrvList> data,NoticeDate notice) {
        super(context, data);
        this.notice = notice;
        imageLoader = ImageLoader.getInstance();
    }

    private ImageLoader imageLoader;
    /**
     * holder is a field rather than a local, so it always refers to the holder of the row bound
     * most recently.
     */
    HousekeeperViewHolder holder = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            convertView=mInflater.inflate(R.layout.gridview_item_car_housekeeper, parent, false);
            holder = new HousekeeperViewHolder();
            holder.flagIcon1 = (ImageView) convertView.findViewById(R.id.image_flag);
            holder.flagIcon2 = (ImageView) convertView.findViewById(R.id.image_flag2);
            holder.flagIcon3 = (ImageView) convertView.findViewById(R.id.image_flag3);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.image_logoPath);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_srvName);
            holder.introText = (TextView) convertView.findViewById(R.id.text_intro);

            convertView.setTag(holder);

        } else {
            holder = (HousekeeperViewHolder) convertView.getTag();
        }

        // A null entry leaves the recycled view exactly as its previous binding left it.
        SrvList item = get(position);
        if (item != null) {
            if (item.getSrvId() == -1) {
                holder.flagIcon1.setVisibility(View.GONE);
                holder.flagIcon2.setVisibility(View.GONE);
                holder.logoImage.setVisibility(View.GONE);
                holder.flagIcon3.setVisibility(View.VISIBLE);
                holder.introText.setText("");
                holder.nameText.setText("");
                // With a null notice, flagIcon3 is made visible, but its image stays as the
                // recycled view left it.
                if(notice!=null){
                    if(!TextUtils.isEmpty(notice.getImagePath())){
                        imageLoader.displayImage(notice.getImagePath(),holder.flagIcon3);
                    }else{
                        holder.flagIcon3.setImageDrawable(getResources().getDrawable(
                                R.drawable.steward_looks));
                    }
                }

            } else {
                // The logo is made visible again because a recycled notice tile may have hidden
                // it.
                holder.logoImage.setVisibility(View.VISIBLE);

                holder.introText.setText(item.getIntro());
                holder.nameText.setText(item.getSrvName());
                // A null or empty logo path uses the newservice drawable instead of starting a
                // load.
                if (!TextUtils.isEmpty(item.getLogoPath())) {
                    imageLoader.displayImage(item.getLogoPath(), holder.logoImage);
                } else {
                    holder.logoImage.setImageDrawable(getResources().getDrawable(
                            R.drawable.newservice));
                }

                // Flag "0" hides all three icons, "1" shows only flagIcon1 and "2" shows only
                // flagIcon2. Any other value changes no icon, so a recycled view keeps its earlier
                // icons. The flag must not be null, because equals is called on it.
                if(item.getFlag().equals("0")){
                    holder.flagIcon1.setVisibility(View.GONE);
                    holder.flagIcon2.setVisibility(View.GONE);
                    holder.flagIcon3.setVisibility(View.GONE);
                }else if (item.getFlag().equals("1")){
                    holder.flagIcon3.setVisibility(View.GONE);
                    holder.flagIcon2.setVisibility(View.GONE);
                    holder.flagIcon1.setVisibility(View.VISIBLE);
                }else if (item.getFlag().equals("2")){
                    holder.flagIcon3.setVisibility(View.GONE);
                    holder.flagIcon1.setVisibility(View.GONE);
                    holder.flagIcon2.setVisibility(View.VISIBLE);
                }

            }
        }

        return convertView;
    }



    class HousekeeperViewHolder {
        ImageView flagIcon1;
        ImageView flagIcon2;
        ImageView flagIcon3;
        ImageView logoImage;
        TextView nameText;
        TextView introText;

    }

}
