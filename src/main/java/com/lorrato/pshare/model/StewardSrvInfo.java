/*
 * Plain holder for a list of billing strings, an intro, an id and a name. It has no Parcel support
 * and no toString.
 */
package com.lorrato.pshare.model;

import java.util.List;

public class StewardSrvInfo {
    /**
     * The setter stores the list reference and the getter returns that same reference. A caller
     * who changes the returned list changes this object's list.
     */
    private List<String> srvBilling;
    private String intro;
    /**
     * srvId is a String here, while SrvList keeps srvId as an int. Comparing the two needs a
     * conversion first.
     */
    private String srvId;
    private String srvName;

    public List<String> getSrvBilling() {
        return srvBilling;
    }

    public void setSrvBilling(List<String> srvBilling) {
        this.srvBilling = srvBilling;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getSrvId() {
        return srvId;
    }

    public void setSrvId(String srvId) {
        this.srvId = srvId;
    }

    public String getSrvName() {
        return srvName;
    }

    public void setSrvName(String srvName) {
        this.srvName = srvName;
    }
}
