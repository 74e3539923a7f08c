// Stand-in for the crash reporting custom event: a name and its attributes.
package com.a.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class k {
    final String name;
    final Map<String, String> attributes = new LinkedHashMap<>();

    public k(String name) {
        this.name = name;
    }

    public k a(String key, String value) {
        // CustomEvent validates and caps attributes; nothing is checked here.
        attributes.put(key, value);
        return this;
    }
}
