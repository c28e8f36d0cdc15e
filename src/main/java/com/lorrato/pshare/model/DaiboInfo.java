/*
 * Holds three text values about parkers and parking availability, set and read only through plain
 * getters and setters. Nothing is parsed or checked, so the counts and the full flag stay strings
 * and are null until a setter runs; toString exists for logging.
 */
package com.lorrato.pshare.model;

public class DaiboInfo {
    private String parkerCount;
    private String parkServiceIsFull;
    private String targetParkingCanUseCount;

    public String getParkerCount() {
        return parkerCount;
    }

    public void setParkerCount(String parkerCount) {
        this.parkerCount = parkerCount;
    }

    public String getParkServiceIsFull() {
        return parkServiceIsFull;
    }

    public void setParkServiceIsFull(String parkServiceIsFull) {
        this.parkServiceIsFull = parkServiceIsFull;
    }

    public String getTargetParkingCanUseCount() {
        return targetParkingCanUseCount;
    }

    public void setTargetParkingCanUseCount(String targetParkingCanUseCount) {
        this.targetParkingCanUseCount = targetParkingCanUseCount;
    }

    @Override
    public String toString() {
        // A field that was never set prints as 'null' inside its quotes, which looks the same as
        // the four-letter text null.
        return "DaiboInfo{" +
                "parkerCount='" + parkerCount + '\'' +
                ", parkServiceIsFull='" + parkServiceIsFull + '\'' +
                ", targetParkingCanUseCount='" + targetParkingCanUseCount + '\'' +
                '}';
    }
}
