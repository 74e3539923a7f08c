// Stand-in for Google Analytics' service context: the app Context, the analytics singleton and its log.
package com.google.android.gms.a;

import android.content.Context;
import android.util.Log;

public class h {
    public final Context a;
    private final e analytics;
    private final a_2 log = new a_2();

    h(Context context, e analytics) {
        this.a = context;
        this.analytics = analytics;
    }

    public e d() {
        return analytics;
    }

    public a_2 c() {
        return log;
    }

    /** The log that hits and messages are written to, one line each. */
    public static class a_2 {
        public String b() {
            return "Analytics";
        }

        void a(String line) {
            Log.i(b(), line);
        }
    }
}
