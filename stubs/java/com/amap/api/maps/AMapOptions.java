// Stand-in for the AMap maps SDK (com.amap.api.maps.AMapOptions): the logo positions.
package com.amap.api.maps;

public final class AMapOptions {
    public static final int LOGO_POSITION_BOTTOM_LEFT = 0;
    public static final int LOGO_POSITION_BOTTOM_CENTER = 1;
    public static final int LOGO_POSITION_BOTTOM_RIGHT = 2;

    private AMapOptions() {
    }
}
