/*
 * Wraps one success string, set by the constructor or setComment, with no getter here.
 */
package com.lorrato.pshare.model;

/**
 * 评价表
 * success: true/false
 */

public class comment {
    String success;

public comment(){}
public comment(String success){
    this.success = success;
}
public void setComment(String success) {
    this.success = success;
    }
}
