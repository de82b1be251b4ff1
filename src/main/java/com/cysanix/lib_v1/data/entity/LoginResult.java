/*
 * Carries the key and account id returned by a login, on top of whatever BaseResult holds; both
 * stay null until set.
 */
package com.cysanix.lib_v1.data.entity;

/**
 * login result: key and account id
 *
 */
public class LoginResult extends BaseResult {
    private String key;
    private String accountid;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }
}
