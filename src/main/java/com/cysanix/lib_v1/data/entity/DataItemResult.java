/*
 * Collects one parsed response: flat named fields go into a single body detail, and repeated
 * entries go into an ordered item list.
 */
package com.cysanix.lib_v1.data.entity;

import java.util.ArrayList;

/**
 * result data: body fields plus a list of items
 * 
 * 
 */
public class DataItemResult extends BaseResult {
    private DataItemDetail resultBody;
    private ArrayList<DataItemDetail> items;
    public DataItemResult() {
        resultBody = new DataItemDetail();
        items = new ArrayList<DataItemDetail>();
    }

    public void set(String key, String value) {
        resultBody.set(key, value);
    }

    public String get(String key) {
        return resultBody.get(key);
    }

    public void addItem(DataItemDetail item) {
        items.add(item);
    }

    public DataItemDetail getItem(int index) {
        // An index past the end gives null, but a negative index still passes the size check and
        // makes get throw.
        return items.size()>index?items.get(index):null;
    }

    /**
     * Only the body fields are dumped; the item list is left out.
     */
    public void dump() {
        resultBody.dump();
    }
}
