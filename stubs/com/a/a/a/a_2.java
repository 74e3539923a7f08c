// Stand-in for the crash reporting answers kit: each custom event is written as one line to the log, nothing is sent.
package com.a.a.a;

import android.util.Log;

public class a_2 extends a.a.a.a.i {
    /** The answers kit of the crash reporting kit that the host keeps, or null. */
    public static a_2 c() {
        com.a.a.a_2 kit = a.a.a.a.c_2.a(com.a.a.a_2.class);
        return kit == null ? null : kit.a;
    }

    public void a(k event) {
        Log.i("Answers", "event " + event.name + " " + event.attributes);
    }
}
