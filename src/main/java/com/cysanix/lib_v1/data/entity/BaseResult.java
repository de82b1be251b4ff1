/*
 * Holds the integer result code, which the parsers set from a response's result element.
 */
package com.cysanix.lib_v1.data.entity;

/**
 * base entity
 *
 */
public class BaseResult {
    private int resultcode;

    public int getResultcode() {
        return resultcode;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }
}
