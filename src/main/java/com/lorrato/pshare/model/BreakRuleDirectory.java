/*
 * Groups a province name and code with its BreakRuleInfo entries.
 */
package com.lorrato.pshare.model;

import java.util.List;

/**
 * 节点数据
 */
public class BreakRuleDirectory {
    public String province;
    public String province_code;
    public List<BreakRuleInfo> infoList;
}
