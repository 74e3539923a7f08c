// Stand-in for the Calldorado SDK start: only logs it, no caller ID service runs.
package com.calldorado;

import android.app.Activity;
import android.util.Log;

public class Calldorado {
    public static void a(Activity activity) {
        Log.i("Calldorado", "started from " + activity.getClass().getName());
    }
}
