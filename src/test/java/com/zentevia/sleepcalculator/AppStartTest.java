/*
 * Checks what a user sees on first launch and from the top-level menus, driving the screens
 * through Robolectric. launch resolves the launcher activity from the package manager instead of
 * naming a class, so the tests follow whatever the manifest declares. Preferences are written
 * before launch so the start-up settings check runs on them. The menu test reuses
 * CyclesTest.cycles to get the cycles screen, and started intents are read back in the order the
 * screens sent them.
 */
package com.zentevia.sleepcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the launcher does: the manifest's launcher activity with its Application.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Same default SharedPreferences file the app reads, tied to the Robolectric application.
     */
    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * getLaunchIntentForPackage returns null when no launcher activity is declared, so a broken
     * manifest shows up here as a NullPointerException; asSubclass throws ClassCastException if
     * the component is not an Activity. setup drives the activity through create, start and resume
     * with the launcher intent, as a tap on the icon would.
     */
    static Activity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zentevia.sleepcalculator");
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    @Test
    public void appStartsWithTitleToolbarButtonsAndDefaults() throws Exception {
        // A valid non-default cycle length is stored first to show that start-up keeps valid
        // values and only fills in missing ones: afterwards time to sleep holds the default 14,
        // 100 survives, and no toast appears.
        preferences().edit().putString("preferences_cycle_length", "100").commit();
        Activity activity = launch();

        assertTrue(RuntimeEnvironment.getApplication() instanceof SleepCalculatorApplication);
        assertTrue(activity instanceof SleepCalculator);
        assertEquals("Sleep Calculator", activity.getTitle().toString());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Sleep Calculator", toolbar.getTitle().toString());
        String[] labels = {"Wake up at…", "Go to bed at…", "Sleep now", "Nap now"};
        int[] buttons = {R.id.scenario1Button, R.id.scenario2Button, R.id.calculate3Button, R.id.calculate4Button};
        // Labels and button ids are paired by index, so the two arrays must stay in the same
        // order.
        for (int n = 0; n < 4; n++) {
            assertEquals(labels[n], ((Button) activity.findViewById(buttons[n])).getText().toString());
        }
        assertEquals("14", preferences().getString("preferences_time_to_sleep", null));
        assertEquals("100", preferences().getString("preferences_cycle_length", null));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonNumericSettingIsRestoredWithToast() throws Exception {
        // One non-numeric value resets every setting: the valid cycle length of 100 also comes
        // back as 90, unlike the test above where 100 survives.
        preferences().edit().putString("preferences_time_to_sleep", "abc")
                .putString("preferences_cycle_length", "100").commit();
        launch();

        assertEquals("14", preferences().getString("preferences_time_to_sleep", null));
        assertEquals("90", preferences().getString("preferences_cycle_length", null));
        assertEquals("Invalid settings were restored to their defaults", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuSharesStoreLinkAndOpensSettingsAndAbout() throws Exception {
        // The same menu checks run on the main screen and on a cycles screen made for scenario3,
        // so both must build the same toolbar menu.
        Activity[] screens = {launch(), CyclesTest.cycles("scenario3", 0, 0)};
        for (Activity activity : screens) {
            Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
            // Triggering the share action provider directly starts a chooser, and the share intent
            // itself travels inside it as EXTRA_INTENT.
            menu.findItem(R.id.menu_item_share).getActionProvider().onPerformDefaultAction();
            // getNextStartedActivity removes intents in the order they were started, so share,
            // settings and about must be checked in this sequence.
            Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            assertEquals("https://play.google.com/store/apps/details?id=com.zentevia.sleepcalculator",
                    share.getStringExtra(Intent.EXTRA_TEXT));

            activity.onOptionsItemSelected(menu.findItem(R.id.action_settings));
            assertEquals(SettingsActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            activity.onOptionsItemSelected(menu.findItem(R.id.action_about));
            assertEquals(AboutActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aboutShowsRenderedDescriptionAndVersionAndUpGoesBack() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        String description = ((TextView) about.findViewById(R.id.appDescription)).getText().toString();
        assertTrue(description.startsWith("Sleep Calculator finds"));
        // The description must be shown as rendered text: a literal <b> would mean the markup was
        // displayed instead of applied.
        assertFalse(description.contains("<b>"));
        assertEquals("Version 1.6.5", ((TextView) about.findViewById(R.id.appVersion)).getText().toString());
        // Checked on the framework ActionBar, not on the support Toolbar used by the main screen.
        assertTrue((about.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Home must be reported as handled and must close the screen rather than start another
        // one.
        assertTrue(about.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(about.isFinishing());
    }
}
