/*
 * Stores one result item as tag-name to text pairs, kept in the order each key was first set.
 */
package com.cysanix.lib_v1.data.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * one item of a result: tag name to text
 *
 */
public class DataItemDetail {
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public void set(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    /**
     * Prints key=value lines to standard output; a key set twice keeps its first position but
     * shows its last value.
     */
    public void dump() {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            System.out.println(entry.getKey() + "=" + entry.getValue());
        }
    }
}
