/*
 * String-to-string map whose attribute-named methods delegate to HashMap. setAttributes overwrites
 * keys already present, and getAttribute returns null both for a missing key and for a key mapped
 * to null.
 */
package com.mireren.cel.commons.platform;

import java.util.HashMap;
import java.util.Map;

public class ESourceAttributes extends HashMap<String, String> {

    public void setAttributes(final Map<String, String> dataAttributes) {
        putAll(dataAttributes);
    }

    public void addAttribute(final String key, final String value) {
        put(key, value);
    }

    public String getAttribute(final String key) {
        return get(key);
    }

    public String removeAttribute(final String key) {
        return remove(key);
    }
}
