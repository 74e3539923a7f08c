/*
 * Checks that the Application and the screens start their tracking and outside services and report
 * user actions. It does this by inspecting state on the tracker and by searching Robolectric's
 * captured log output. logged is the shared matcher: an entry counts only when it holds every
 * given fragment. The crash test swaps the JVM-wide default uncaught-exception handler and always
 * restores it in finally, so later tests are not affected.
 */
package com.zentevia.sleepcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.prefs.PrefsUtil;

import com.google.android.gms.a.i;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * All parts must appear in the same log entry, not spread across entries; &= keeps checking
     * after a miss, which only costs time. With no parts, any entry under the tag matches.
     */
    private static boolean logged(String tag, String... parts) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            boolean all = true;
            for (String part : parts) {
                all &= item.msg.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void appStartsWithItsServices() {
        // Building the main screen also runs the Application's onCreate, which the following
        // checks inspect.
        Robolectric.buildActivity(SleepCalculator.class).setup();
        i tracker = SleepCalculatorApplication.getTracker();
        assertNotNull(tracker);
        // The remaining checks compare members of the tracker and of com.a.a.a.a_2 as they stand,
        // and need the main activity's class name in a log entry under the tag given.
        assertSame(tracker.e, Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(tracker.d.g.d().b.contains(tracker.d));
        assertNotNull(com.a.a.a.a_2.c());
        assertTrue(logged("Calldorado", SleepCalculator.class.getName()));
    }

    @Test
    public void uncaughtExceptionReachesTrackerThenPreviousHandler() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Object> previous = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            previous.add(ex);
            // Checked inside the handler, so it records whether the analytics event was already
            // logged when control was passed on.
            previous.add(logged("Analytics", "type=exception", "boom"));
        });
        try {
            // A second Application run installs its reporter over the recording handler.
            SleepCalculatorApplication app = new SleepCalculatorApplication();
            // A fresh Application attached to the test context, so its onCreate wraps the
            // recording handler installed above.
            app.attachBaseContext(RuntimeEnvironment.getApplication());
            app.onCreate();
            RuntimeException crash = new RuntimeException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            // Exactly one call reached the previous handler, with the same exception object and
            // after the event was logged.
            assertEquals(2, previous.size());
            assertSame(crash, previous.get(0));
            assertEquals(true, previous.get(1));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void scenarioButtonsSendTheirEvents() {
        SleepCalculator activity = Robolectric.buildActivity(SleepCalculator.class).setup().get();
        int[] buttons = {R.id.scenario1Button, R.id.scenario2Button, R.id.calculate3Button, R.id.calculate4Button};
        // n counts from 1 because the labels run from "Scenario 1" to "Scenario 4"; the buttons
        // are indexed with n - 1.
        for (int n = 1; n <= 4; n++) {
            activity.findViewById(buttons[n - 1]).performClick();
            assertTrue(logged("Analytics", "category=Scenarios", "action=Scenario click", "label=Scenario " + n));
        }
    }

    private static void assertMenuOpens(Activity activity, String terms) {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings1));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.calldorado.android.ui.SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // Compared with equals, so the intent must carry exactly these three flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, settings.getFlags());
        // Building the started settings screen checks that it can start from that intent.
        Robolectric.buildActivity(com.calldorado.android.ui.SettingsActivity.class, settings).setup();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings2));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(terms, browser.getDataString());
    }

    @Test
    public void menuOpensCallerIdSettingsAndTermsFromBothScreens() {
        assertMenuOpens(Robolectric.buildActivity(SleepCalculator.class).setup().get(),
                "http://legal.example/terms-conditions/");
        Intent cycles = new Intent(RuntimeEnvironment.getApplication(), CyclesActivity.class)
                .putExtras(PrefsUtil.currentTimeBundle("scenario3"));
        // The cycles screen links to a different terms page than the main screen.
        assertMenuOpens(Robolectric.buildActivity(CyclesActivity.class, cycles).setup().get(),
                "http://publisher.example/terms-conditions/");
    }
}
