// Stand-in for Google Analytics' hit builders: the event builder only.
package com.google.android.gms.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class f {
    /** Builds an event hit from its category, action and label. */
    public static class a_2 {
        /**
         * Keys here are plain words; the Google Analytics EventBuilder stores protocol keys such
         * as &t, &ec, &ea and &el.
         */
        private final Map<String, String> hit = new LinkedHashMap<>();

        public a_2() {
            hit.put("type", "event");
        }

        public a_2 a(String category) {
            hit.put("category", category);
            return this;
        }

        public a_2 b(String action) {
            hit.put("action", action);
            return this;
        }

        public a_2 c(String label) {
            hit.put("label", label);
            return this;
        }

        public Map<String, String> a() {
            return new LinkedHashMap<>(hit);
        }
    }
}
