/*
 * Holds the parkerHead and parkerName strings with a plain getter and setter for each; nothing is
 * validated or defaulted.
 */
package com.lorrato.pshare.model;

/**
 * 业主信息
 */
public class ParkerInfo {
  private String parkerHead;
  private String parkerName;

  public String getParkerHead() {
    return parkerHead;
  }

  public void setParkerHead(String parkerHead) {
    this.parkerHead = parkerHead;
  }

  public String getParkerName() {
    return parkerName;
  }

  public void setParkerName(String parkerName) {
    this.parkerName = parkerName;
  }
}
