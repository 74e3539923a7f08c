// Stand-in for Google Analytics' tracker: each hit is written as one line to the log, nothing is sent.
package com.google.android.gms.a;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public class i {
    /** Whether activities are tracked automatically. */
    public boolean a;
    public final h g;
    public final a_2 d;
    /** The uncaught exception reporter, once installed. */
    public d e;
    private final String trackingId;

    i(String trackingId, h g) {
        this.trackingId = trackingId;
        this.g = g;
        this.d = new a_2();
    }

    public void a(Map<String, String> hit) {
        g.c().a("hit " + trackingId + " " + hit);
    }

    public void b(String message) {
        g.c().a(message);
    }

    /** The screen tracker: sends a screen view for each started activity while enabled. */
    public class a_2 {
        public boolean a;
        /** Session timeout; this stand-in keeps no sessions. */
        public long b;
        public final h g = i.this.g;

        void a(Activity activity) {
            if (a) {
                Map<String, String> hit = new LinkedHashMap<>();
                hit.put("type", "screenview");
                hit.put("screen", activity.getClass().getName());
                i.this.a(hit);
            }
        }
    }
}
