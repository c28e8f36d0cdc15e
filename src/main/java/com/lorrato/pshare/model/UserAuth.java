package com.lorrato.pshare.model;

/**
 * Answer to an SMS-code request. Callers read nothing from it.
 */
public class UserAuth {

    public UserAuth() {
    }
}
