// Stand-in for the AMap maps SDK (com.amap.api.maps.MapView): a plain View instead of the tile
// renderer. It draws a blank map with the markers' icons and the my-location point, pans the
// camera on drags and turns taps into marker or map clicks through its AMap.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean resumed;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * The SDK's MapView must get this call before its map is used. In this stub it does nothing,
     * and the AMap exists from construction.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        resumed = true;
        map.updateLocationSource();
    }

    public void onPause() {
        resumed = false;
        map.updateLocationSource();
    }

    public void onDestroy() {
        resumed = false;
        map.setMyLocationEnabled(false);
    }

    /**
     * This stub stores nothing here, unlike the SDK's MapView, which saves its map state into the
     * Bundle. So camera and markers are not carried over.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.touched(event);
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    map.panBy(lastX - x, lastY - y);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.panFinished();
                } else {
                    map.tapped(x - getWidth() / 2f, y - getHeight() / 2f);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xEE, 0xEB, 0xE3));
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            float[] b = map.iconBounds(marker);
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, cx + b[0], cy + b[1], paint);
            } else {
                paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
                canvas.drawRect(cx + b[0], cy + b[1], cx + b[2], cy + b[3], paint);
            }
        }
        if (map.getMyLocation() != null) {
            float[] p = map.toScreen(new LatLng(map.getMyLocation().getLatitude(),
                    map.getMyLocation().getLongitude()));
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(cx + p[0], cy + p[1], 8 * getResources().getDisplayMetrics().density, paint);
        }
    }
}
