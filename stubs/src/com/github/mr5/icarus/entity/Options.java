// Stand-in for the Icarus editor's Options (library not served).
package com.github.mr5.icarus.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Options {
    private String placeholder = "";
    private final Map<String, List<String>> allowedAttributes = new HashMap<>();

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void addAllowedAttributes(String tag, List<String> attributes) {
        allowedAttributes.put(tag, attributes);
    }

    public Map<String, List<String>> getAllowedAttributes() {
        return allowedAttributes;
    }
}
