// Stand-in for Google Analytics' singleton: makes trackers and feeds activity starts to the screen trackers; nothing leaves the device.
package com.google.android.gms.a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class e {
    private static e instance;

    public final h f;
    public final Set<i.a_2> b = new CopyOnWriteArraySet<>();
    /** Whether the activity lifecycle callbacks are registered. */
    public boolean c;

    private e(Context context) {
        f = new h(context.getApplicationContext(), this);
    }

    public static synchronized e a(Context context) {
        if (instance == null) {
            instance = new e(context);
        }
        return instance;
    }

    public i a(String trackingId) {
        return new i(trackingId, f);
    }

    public class b_2 implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            for (i.a_2 screenTracker : b) {
                screenTracker.a(activity);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        /**
         * Stops are ignored here, whereas the analytics library's own lifecycle callbacks also
         * report activity stops to its trackers.
         */
        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
