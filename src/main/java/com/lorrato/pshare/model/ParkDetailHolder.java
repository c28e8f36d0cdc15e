/*
 * Caches the child views of one parking row and fills them from a Parking object. The constructor
 * looks each view up once by id, so the parent layout must contain all of them. updateViews runs
 * on each bind, possibly on a reused row. It colours the indicator bar, starts an image load, sets
 * name, price and availability, installs a navigation click handler and, given a reference point,
 * shows the straight-line distance.
 */
package com.lorrato.pshare.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.lorrato.pshare.R;
import com.lorrato.pshare.Utils;

public class ParkDetailHolder {
    public View parkInicatorBar;
    public ImageView parkIcon;
    public TextView tvDetailParkName;
    public TextView tvDetailPrice;
    public TextView tvEnable;
    public TextView tvDistance;
    public View vtBar;
    public LinearLayout llNavi;

    public ParkDetailHolder(View parent){
        parkInicatorBar = parent.findViewById(R.id.park_inicator_bar);
        parkIcon = (ImageView) parent.findViewById(R.id.park_icon);
        tvDetailParkName = (TextView) parent.findViewById(R.id.tv_detail_park_name);
        tvDetailPrice= (TextView) parent.findViewById(R.id.tv_detail_price);
        tvEnable = (TextView) parent.findViewById(R.id.tv_enable);
        tvDistance =(TextView) parent.findViewById(R.id.tv_distance);
        vtBar = parent.findViewById(R.id.vt_bar);
        llNavi = (LinearLayout) parent.findViewById(R.id.ll_navi);
    }

    public void updateViews(final Parking parking, LatLng pt ,int pos){

        // Only remainders 1, 2 and 3 set a colour; for pos 4 (remainder 0) or negative pos the bar
        // keeps its previous background, which on a reused row is the earlier row's colour. pos 6
        // gives 2, green.
        switch (pos%4){
            case 1:
                parkInicatorBar.setBackgroundResource(R.color.blue);
                break;
            case 2:
                parkInicatorBar.setBackgroundResource(R.color.green);
                break;
            case 3:
                parkInicatorBar.setBackgroundResource(R.color.yellow);
                break;
            default:
                break;
        }
        // Placeholder first, so a reused row does not show the previous parking's image while the
        // new one loads.
        parkIcon.setImageResource(R.color.fragment_background);
        ImageLoader.getInstance().displayImage(parking.getParkingPath(),parkIcon);
        tvDetailParkName.setText(parking.getParkingName());
        tvDetailPrice.setText(parking.getPeacetimePrice());
        // Comparing from the literal is null-safe; only exactly "2" shows tvEnable, and INVISIBLE
        // keeps its space in the layout.
        if("2".equals(parking.getCanUse())){
            tvEnable.setVisibility(View.VISIBLE);
        } else {
            tvEnable.setVisibility(View.INVISIBLE);
        }

        llNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showMapChooser(v.getContext(),
                        parking.getParkingName(),parking.getParkingLatitude(),parking.getParkingLongitude());
            }
        });

        // With no reference point tvDistance keeps its previous text; with coordinates that are
        // missing or cannot be parsed it is cleared.
        if(pt != null){
            try {
                float distance = AMapUtils.calculateLineDistance(
                        new LatLng(Double.parseDouble(parking.getParkingLatitude()),Double.parseDouble(parking.getParkingLongitude())),
                        pt);
                String dis;
                // Distance is in metres: 1234.5 becomes "1.2千米", while 850.7 is truncated to
                // "850米"; String.format uses the default locale.
                if(distance >=1000){
                    dis = String.format("%.1f千米", (distance / 1000));
                } else {
                    dis = String.format("%d米",(int)distance);
                }
                tvDistance.setText(dis);
            } catch (NumberFormatException | NullPointerException e){
                // 坐标无效时不显示距离
                tvDistance.setText("");
            }

        }
    }

}
