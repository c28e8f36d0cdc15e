/*
 * Lists parkings, each with controls to make it the home default or the office default, and uses
 * each Parking's isHome value to decide which control appears as set. bindFragment supplies the
 * fragment, user id and token. The click listeners read the user id and token from this adapter
 * when a control is pressed. Row colours are applied only once a fragment is bound. A press starts
 * a request whose callback reads the adapter item at the listener's position, saves it locally and
 * pops the fragment's back stack.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.view.listview.BaseAdapter;

import java.util.List;

import com.nostra13.universalimageloader.core.ImageLoader;
import mobi.brisatia.mobile.base.BaseContentFragment;

public class ParkingListAdapter2 extends BaseAdapter<Parking> {
    /**
     * Sent with every set-default request. It stays null until bindFragment runs.
     */
    String userId;
    String token;

    public ParkingListAdapter2(Context context, List<Parking> list) {
        super(context, list);
    }

    /**
     * Supplies the Resources for row colours and is the target of popBackStack after a successful
     * set. When it is null, colouring and popping are both skipped.
     */
    BaseContentFragment fragment;
    public  void bindFragment(BaseContentFragment fragment,String userId,String token){
        this.fragment=fragment;
        this.userId=userId;
        this.token=token;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_home_park_item , null);
            holder = new ViewHolder();
            holder.indicatorBar=convertView.findViewById(R.id.park_inicator_bar);
            holder.parkIcon=(ImageView)convertView.findViewById(R.id.park_icon);
            holder.parkName=(TextView)convertView.findViewById(R.id.tv_park_name);
            holder.parkAddress=(TextView)convertView.findViewById(R.id.tv_park_address);
            holder.homeRadio=(RadioButton)convertView.findViewById(R.id.cb_set_home);
            holder.officeRadio=(RadioButton)convertView.findViewById(R.id.cb_set_office);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // New listeners are attached on every bind so that each carries the position this recycled
        // row currently shows. A listener from an earlier bind would point at a different parking.
        holder.homeRadio.setOnClickListener(new SetHomeClickListener(this,position));
        holder.officeRadio.setOnClickListener(new SetOfficeClickListener(this,position));

        bindViewHolder(getItem(position), holder, position);
        return convertView;
    }

    private void bindViewHolder(Parking parking, ViewHolder holder,final int position){
        ImageLoader imageLoader = ImageLoader.getInstance();

        // A null or empty image path shows the launcher icon instead of loading an image.
        if(TextUtils.isEmpty(parking.getParkingPath())){
            holder.parkIcon.setImageResource(R.drawable.ic_launcher);
        }else{
            imageLoader.displayImage(parking.getParkingPath(),holder.parkIcon);
        }
        holder.parkName.setText(parking.getParkingName());
        holder.parkAddress.setText(parking.getParkingAddress());

        /**1:家, 2:单位*/
        int indicatorBgColor = R.color.text_grey;
        // These hold colour resource ids, not colours, and are resolved below only when a fragment
        // is bound. A button that is set switches to the light colour, and the indicator turns
        // blue only for values 1 and 2.
        int homeBgColor = R.color.text_color_blue;
        int officeBgColor = R.color.text_color_blue;

        // For value 1 the home control becomes checked and disabled, and the office control is
        // reset to unchecked and enabled. Value 2 mirrors this for office. Any other value leaves
        // both controls enabled and unchecked with normal backgrounds. Every branch sets both
        // buttons, so a recycled row never keeps the previous item's state.
        if (parking.isHome == 1){
            homeBgColor = R.color.light_white;

            holder.homeRadio.setEnabled(false);
            holder.homeRadio.setChecked(true);
            holder.homeRadio.setBackgroundResource(R.drawable.check_box_checked);

            holder.officeRadio.setEnabled(true);
            holder.officeRadio.setChecked(false);
            holder.officeRadio.setBackgroundResource(R.drawable.check_box_normal);

            indicatorBgColor = R.color.text_color_blue;
        }else if (parking.isHome == 2){
            officeBgColor = R.color.light_white;
            holder.officeRadio.setEnabled(false);
            holder.officeRadio.setChecked(true);
            holder.officeRadio.setBackgroundResource(R.drawable.check_box_checked);

            holder.homeRadio.setEnabled(true);
            holder.homeRadio.setChecked(false);
            holder.homeRadio.setBackgroundResource(R.drawable.check_box_normal);
            indicatorBgColor = R.color.text_color_blue;
        }else{
            holder.homeRadio.setEnabled(true);
            holder.homeRadio.setChecked(false);

            holder.officeRadio.setEnabled(true);
            holder.officeRadio.setChecked(false);
            holder.officeRadio.setBackgroundResource(R.drawable.check_box_normal);
            holder.homeRadio.setBackgroundResource(R.drawable.check_box_normal);

        }

        // Without a bound fragment there are no Resources to use here, so the indicator and text
        // colours keep whatever the row last had.
        if(fragment!=null){
            Resources resources=fragment.getResources();

            holder.indicatorBar.setBackgroundColor(resources.getColor(indicatorBgColor));
            ColorStateList colorStateList = resources.getColorStateList(homeBgColor);
            holder.homeRadio.setTextColor(colorStateList);
            colorStateList = resources.getColorStateList(officeBgColor);
            holder.officeRadio.setTextColor(colorStateList);
        }

    }

    protected class ViewHolder{
        private ImageView parkIcon;
        private TextView parkName;
        private TextView parkAddress;
        private RadioButton homeRadio;
        private RadioButton officeRadio;
        private View indicatorBar;
    }

}
