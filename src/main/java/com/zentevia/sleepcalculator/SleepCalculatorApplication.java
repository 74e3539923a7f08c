/*
 * Sets up process-wide services when the app starts. It builds a crash-reporting kit first, then
 * Firebase and Google Analytics when analyticsEnabled is true, and last the list of selectable
 * themes passed to the Scoop library. Activities read analyticsEnabled and the tracker from the
 * static fields here. The tracker is therefore usable only after onCreate has run, and only when
 * analytics was enabled. The analytics part also installs an uncaught exception handler and
 * registers activity lifecycle callbacks on this Application.
 */
package com.zentevia.sleepcalculator;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.v7.preference.h;

import com.google.android.gms.a.d;
import com.google.android.gms.a.e;
import com.google.android.gms.a.i;
import com.google.android.gms.internal.cl;

public class SleepCalculatorApplication extends Application {
    //Debug
    public static boolean loggingEnabled = true;
    //GoogleAnalytics
    public static boolean analyticsEnabled = true;
    public static boolean crashReportingEnabled = false;
    public static com.google.firebase.a.a_2 firebaseAnalytics;
    /**
     * Assigned only inside the analytics branch of onCreate, so it stays null when
     * analyticsEnabled is false.
     */
    private static i tracker;
    private static e analyticsTracker;

    public static i getTracker() {
        return tracker;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        android.support.b.a_2.a(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //  START ------------------------------------------------- Crashlytics
        com.a.a.a_2.a_3 crashlyticsBuilder = new com.a.a.a_2.a_3();
        com.a.a.c.i.a_2 coreBuilder = new com.a.a.c.i.a_2();
        coreBuilder.a = false;
        com.a.a.c.i core = coreBuilder.a();
        // As the exception message shows, c holds the CrashlyticsCore kit. The core built just
        // above is placed there, and the later null checks fill a and b with default instances.
        if (crashlyticsBuilder.c != null) {
            throw new IllegalStateException("CrashlyticsCore Kit already set.");
        }
        crashlyticsBuilder.c = core;
        if (crashlyticsBuilder.d != null) {
            if (crashlyticsBuilder.c != null) {
                throw new IllegalStateException("Must not use Deprecated methods delay(), disabled(), listener(), pinningInfoProvider() with core()");
            }
            crashlyticsBuilder.c = crashlyticsBuilder.d.a();
        }
        if (crashlyticsBuilder.a == null) {
            crashlyticsBuilder.a = new com.a.a.a.a_2();
        }
        if (crashlyticsBuilder.b == null) {
            crashlyticsBuilder.b = new com.a.a.b.c_2();
        }
        if (crashlyticsBuilder.c == null) {
            crashlyticsBuilder.c = new com.a.a.c.i();
        }
        a.a.a.a.c_2.a(this, new com.a.a.a_2(crashlyticsBuilder.a, crashlyticsBuilder.b, crashlyticsBuilder.c),
                new com.a.a.a_2());
        //  END --------------------------------------------------- Crashlytics

        //  START ------------------------------------------------- Analytics
            if (analyticsEnabled) {
                /*Init Firebase*/
                cl kitAccess = cl.a(this);
                firebaseAnalytics = kitAccess.g;

                /*Init Google analytics*/
                analyticsTracker = e.a(this);

                analyticsTracker.f.c().b();

                tracker = analyticsTracker.a("UA-00000000-0");

                // Report uncaught exceptions to Google Analytics
                synchronized (tracker) {
                    if (tracker.e == null) {
                        Context trackerContext = tracker.g.a;
                        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                        tracker.e = new d(tracker, previousHandler, trackerContext);
                        Thread.setDefaultUncaughtExceptionHandler(tracker.e);
                        tracker.b("Uncaught exceptions will be reported to Google Analytics");
                    }
                }

                // Enable automatic app screen tracking
                tracker.a = true;
                i.a_2 screenTracker = tracker.d;
                screenTracker.a = true;
                // screenTracker.a was set to true just above, so this condition is false. The else
                // branch, which adds the tracker to analytics.b, is the one that runs.
                if (screenTracker.b < 0L && !screenTracker.a) {
                    e analytics = screenTracker.g.d();
                    analytics.b.remove(tracker.d);
                } else {
                    e analytics = screenTracker.g.d();
                    analytics.b.add(tracker.d);
                    Context appContext = analytics.f.a;
                    if (appContext instanceof Application) {
                        Application application = (Application) appContext;
                        // registerActivityLifecycleCallbacks exists from API 14 on. analytics.c
                        // records a finished registration, so registration happens at most once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                                && !analytics.c) {
                            application.registerActivityLifecycleCallbacks(analytics.new b_2());
                            analytics.c = true;
                        }
                    }
                }
            }
        //  END --------------------------------------------------- Analytics

        com.ftinc.scoop.c_2.a_2 scoop = com.ftinc.scoop.c_2.b()
                .a("Dark Green (Default)", R.style.Theme_Scoop, true)
                .a("Light Green", R.style.Theme_Scoop_Light, false)
                .a("Dark Cyan", R.style.Theme_Scoop_Alt1, false)
                .a("Light Blue", R.style.Theme_Scoop_Light2, false)
                .a("Dark Purple", R.style.Theme_Scoop_Alt3, false)
                .a("Light Deep Orange", R.style.Theme_Scoop_Light3, false)
                .a("Dark Orange", R.style.Theme_Scoop_Alt2, false);

        // The preferences object is set on the builder before the builder is passed to
        // com.ftinc.scoop.c_2.a, the same class each activity calls in onCreate.
        scoop.a = getSharedPreferences(h.a(this), MODE_PRIVATE);
        com.ftinc.scoop.c_2.a(com.ftinc.scoop.c_2.a(), scoop);
    }
}
