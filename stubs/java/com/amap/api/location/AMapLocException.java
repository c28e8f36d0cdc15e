// Stand-in for the AMap location SDK's error holder: error code 0 means the fix is good.
package com.amap.api.location;

public class AMapLocException extends Exception {
    public static final int NO_ERROR = 0;
    public static final int ERROR_FAILURE_LOCATION = 33;

    private final int errorCode;

    public AMapLocException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
