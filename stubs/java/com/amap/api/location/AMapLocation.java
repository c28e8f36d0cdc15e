// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocation): a fix plus its error
// state and the city it lies in.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private AMapLocException exception = new AMapLocException(AMapLocException.NO_ERROR, "success");
    private String city;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocException getAMapException() {
        return exception;
    }

    void setAMapException(AMapLocException exception) {
        this.exception = exception;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }
}
