package com.lorrato.pshare.model;

import android.text.TextUtils;

/**
 * Plain holder filled through setters. srvId is an int here, unlike the String srvId in
 * StewardSrvInfo.
 */
public class SrvList {

    private String srvName;
    private String logoPath;
    private String intro;
    private String flag;
    private int srvId;

    public String getSrvName() {
        return srvName;
    }

    public void setSrvName(String srvName) {
        this.srvName = srvName;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getSrvId() {
        return srvId;
    }

    public void setSrvId(int srvId) {
        this.srvId = srvId;
    }
    /**
     * Can be true only when flag, intro, logoPath and srvName are each null or empty and srvId
     * is 0.
     * TextUtils.isEmpty treats null and "" alike. srvId counts as empty when it is 0, its unset value.
     */
    public boolean isNull() {
        return TextUtils.isEmpty(this.getFlag())
                && TextUtils.isEmpty(this.getIntro())
                && TextUtils.isEmpty(this.getLogoPath() )
                && this.getSrvId() == 0
                && TextUtils.isEmpty(this.getSrvName());
    }

    @Override
    public String toString() {
        return "SrvList{" +
                "srvName='" + srvName + '\'' +
                ", logoPath='" + logoPath + '\'' +
                ", intro='" + intro + '\'' +
                ", flag='" + flag + '\'' +
                ", srvId=" + srvId +
                '}';
    }
}
