/*
 * Carries the reply to an update check: a version code, a notice text, an isNeeded flag and an
 * update URL. The two constants name the flag's values. There is no Parcel support.
 */
package com.lorrato.pshare.model;

public class VersionUpdateInfo {

    /**
     * isNeeded is a String, so compare it with these constants using equals. A == check is not
     * guaranteed to match a string that was built elsewhere.
     */
    public final static String NOT_NEED_UPDATE = "0";
    public final static String NEED_UPDATE = "1";

    /**
     * versionCode is kept as text. Ordering versions needs a numeric parse first, because as
     * strings "10" sorts before "9".
     */
    private String versionCode;
    private String notice;
    /**
     * Holds NOT_NEED_UPDATE or NEED_UPDATE. Any other value, including null, equals neither
     * constant.
     */
    private String isNeeded;//0不需要更新，1需要

    private String updateUrl;

    public String getIsNeeded() {
        return isNeeded;
    }

    public void setIsNeeded(String isNeeded) {
        this.isNeeded = isNeeded;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        return "VersionUpdateInfo{" +
                "versionCode='" + versionCode + '\'' +
                ", notice='" + notice + '\'' +
                ", isNeeded='" + isNeeded + '\'' +
                ", updateUrl='" + updateUrl + '\'' +
                '}';
    }
}
