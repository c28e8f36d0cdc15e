/*
 * Plain holder of eleven public string fields, with no methods and no Parcelable support.
 */
package com.lorrato.pshare.model;

/**
 * 节点
 */
public class BreakRuleInfo {

    public String abbr;
    public String city_code;
    public String city_name;
    public String province;

    public String class_;
    public String classa;
    public String classno;
    public String engine;
    public String engineno;
    public String regist;
    public String registno;
}
