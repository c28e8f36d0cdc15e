/*
 * Helpers for screens: formatting the current local time, showing a navigation popup or a map-app
 * chooser for a destination, launching Amap or Baidu Map through deep-link intents, checking
 * whether a package is installed, wiring views to switch fragments, forcing the soft keyboard,
 * rendering a string as a black-and-white QR bitmap and converting dp to pixels. The popup and the
 * chooser only attach listener objects that are given the context and destination. All members are
 * static except showNavigationMenu, which needs a Utils instance.
 */
package com.lorrato.pshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupMenu;

import com.lorrato.pshare.model.Parking;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.Hashtable;

import mobi.brisatia.mobile.base.BaseFragment;

public class Utils {

    /**
     * 获取用户当前的时间
     */

    public static String getCurrentDateTime() {
      Calendar order_time= Calendar.getInstance();
      final int year=order_time.get(Calendar.YEAR);
        final int month=order_time.get(Calendar.MONTH);
        final int day=order_time.get(Calendar.DAY_OF_MONTH);
        final int hour=order_time.get(Calendar.HOUR_OF_DAY);
        final int minute=order_time.get(Calendar.MINUTE);
        // Calendar.MONTH is zero-based, hence month+1, and no field is zero-padded, so month index
        // 2, day 5, hour 9 and minute 5 give ".../3/5 9:5".
        String time=year+"/"+(month+1)+"/"+day+"";
            time=time+" "+hour+":"+minute;
      return time;
    }
    /**
     * Show Navigation menu
     *
     * @param view     wich view is used as menu anchor
     * @param poiModel with POI data
     */
    void showNavigationMenu(Context context, View view, final Parking poiModel) {
        // The popup is anchored to view and takes its items from R.menu.navi_menu; the item
        // listener gets this Utils, the context and the parking.
        PopupMenu popup = new PopupMenu(context, view);
        popup.inflate(R.menu.navi_menu);
        popup
                .setOnMenuItemClickListener(new ParkingNavMenuListener(this, context, poiModel));

        popup.show();
    }

    /**
     * Creates an alert dialog for choosing the map application used to navigate to a mark
     *
     * @context       The context to wich the dialog is attached
     * @name          The name of the mark
     * @param  latitude longtitude The latitude and longitude of the mark
     */

    public static void showMapChooser(Context context, String name, String latitude, String longtitude) {
        // Item order matters: the dialog listener receives the tapped position, with 0 for Amap
        // and 1 for Baidu Map.
        String mapStr[] = {"高德地图", "百度地图"};
        new AlertDialog.Builder(context).setItems(mapStr, new NavDialogClickListener(context, name, latitude, longtitude)).show();
    }



    /**
     * Package the Amap intent is pinned to, so no other app resolves the URI.
     */
    public static final String AMAP_PACKAGENAME = "com.autonavi.minimap";


    static void launchAmap(Context context, String name, String lat, String lon) {
        // Fills the POI name, latitude and longitude into the androidamap navi URI in that order,
        // after a fixed source-application label.
        String uriString = String.format("androidamap://navi?sourceApplication=%s&poiname=%s&lat=%s&lon=%s&dev=1&style=2", "口袋停", name, lat, lon);
        try {
            Intent intent = Intent.parseUri(uriString, 0);
            // Only URISyntaxException is caught below; startActivity's own exceptions reach the
            // caller.
            intent.setPackage(AMAP_PACKAGENAME);
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            // A malformed URI is only printed, and the method returns without launching anything.
            e.printStackTrace();
        }
    }

    static void launchBaiduMap(Context context, String name, String lat, String lon) {
        // The route starts at Baidu's own "我的位置"; latitude comes before longitude in destination.
        // The target package travels in the #Intent; fragment, which parseUri reads into the intent.
        String uriString = String.format("intent://map/direction?origin=%s&destination=latlng:%s,%s|name:%s&mode=driving&src=口袋停|口袋停#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", "我的位置", lat, lon, name);
        Intent intent;
        try {
            // Parse failure is handled as in launchAmap: printed, with nothing started.
            intent = Intent.parseUri(uriString, 0);
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    static boolean isPackageInstalled(Context context, String packagename) {
        PackageInfo pInfo = null;
        try {
            // Flags 0 asks only for basic package info; NameNotFoundException leaves pInfo null,
            // so the result is false for a missing package and true otherwise.
            pInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo != null;
    }

    public static void setFragmentClickListener(BaseFragment fragment, View view,
                                                Class<? extends BaseFragment> cls) {
        // The shorter overloads default the tag to the target class's simple name, so
        // LoginFragment2 would get tag "LoginFragment2", and the three-argument form passes null
        // arguments.
        Utils.setFragmentClickListener(fragment, view, cls, cls.getSimpleName(), null);
    }

    public static void setFragmentClickListener(BaseFragment fragment, View view,
                                                Class<? extends BaseFragment> cls, Bundle arg) {
        Utils.setFragmentClickListener(fragment, view, cls, cls.getSimpleName(), arg);
    }

    public static void setFragmentClickListener(BaseFragment fragment, View view,
                                                Class<? extends BaseFragment> cls, String tag, Bundle arg) {
        // A null view is skipped, so no listener is set and no exception is raised.
        if (view != null) {
            // The listener keeps the hosting fragment, target class, tag and arguments for the
            // switch made on click.
            view.setOnClickListener(new FragmentSwitchClickListener(fragment, cls, tag, arg));
        }
    }

    public static void showSoftInput2(View view) {
        //显示输入法
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input method service is reached through the view's own context; SHOW_FORCED requests
        // the keyboard even without an explicit user request.
        inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);

    }

    public static final Bitmap createQrCode(String str, int width, int height) {

        try {
            // 判断字符串合法性
            if (str == null || "".equals(str) || str.length() < 1) {
                // Null or empty input gives null, the same result as an encoding failure, so
                // callers must check for null.
                return null;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // The UTF-8 hint lets non-ASCII text, such as Chinese, be encoded.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hst);
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];

            // Row-major fill: column x of row y goes to index y*width+x, so in a 3-wide image x=1,
            // y=2 lands at index 7.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black and clear ones opaque white.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // ARGB_8888 matches the 32-bit ARGB ints written into pixels.
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // 通过像素数组生成bitmap
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // Only WriterException is caught; it is logged at info level and the method falls
            // through to return null.
            Log.i("log", "生成二维码错误" + e.getMessage());
        }

        return null;
    }

    public static int dpToPx(Context context, float dip) {
        // applyDimension multiplies dip by the display density and the cast truncates, so 1.5 dp
        // at density 3.0 gives 4.5, then 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }
}
