/*
 * Exercises the settings screen: rejecting bad numbers, switching language and switching theme,
 * and checks how the other screens follow. Settings are often written straight into the default
 * SharedPreferences. The main looper is then idled so the screen's change listener can reset
 * values and show its toast. Each test builds the main screen first so the defaults exist. The JVM
 * default locale is saved and restored around every test, so a language switch cannot change what
 * later tests format.
 */
package com.zentevia.sleepcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;

import app.prefs.PrefsUtil;

import com.ftinc.scoop.ui.ScoopSettingsActivity;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen: number checks, language and theme.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Locale locale;

    @Before
    public void keepLocale() {
        // Saved before each test so that restoreLocale can undo a language switch.
        locale = Locale.getDefault();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * As in CyclesTest, the main screen runs first to write the default settings.
     */
    private static ActivityController<SettingsActivity> settings() {
        Robolectric.buildActivity(SleepCalculator.class).setup();
        return Robolectric.buildActivity(SettingsActivity.class).setup();
    }

    private static PreferenceFragment fragment(Activity activity) {
        // The settings fragment is hosted in R.id.container. This cast only holds while the
        // framework PreferenceFragment is there.
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * True if any single entry under the tag contains the text.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    private static void assertInvalidNumbersReset() {
        // Each write goes straight to storage, and the idle lets the screen's reset and toast run.
        // "1.5" is not a whole number, so 14 is restored, and an empty cycle length brings back
        // 90. A valid 80 is kept but still confirmed by a toast, which leaves the cycle length at
        // 80.
        preferences().edit().putString("preferences_time_to_sleep", "1.5").commit();
        ShadowLooper.idleMainLooper();
        assertEquals("14", preferences().getString("preferences_time_to_sleep", null));
        assertEquals("Time to fall asleep (minutes) set to 14", ShadowToast.getTextOfLatestToast());

        preferences().edit().putString("preferences_cycle_length", "").commit();
        ShadowLooper.idleMainLooper();
        assertEquals("90", preferences().getString("preferences_cycle_length", null));
        assertEquals("Sleep cycle length (minutes) set to 90", ShadowToast.getTextOfLatestToast());

        preferences().edit().putString("preferences_cycle_length", "80").commit();
        ShadowLooper.idleMainLooper();
        assertEquals("Sleep cycle length (minutes) set to 80", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invalidNumbersAreResetOnBothSettingsFragments() {
        ActivityController<SettingsActivity> controller = settings();
        assertInvalidNumbersReset();

        SettingsActivity activity = controller.get();
        // commitNow removes the framework fragment at once, so the second round of checks
        // exercises only the SettingsCompatFragment added next.
        activity.getFragmentManager().beginTransaction().remove(fragment(activity)).commitNow();
        SettingsCompatFragment compat = new SettingsCompatFragment();
        activity.c().a().a(compat).a();
        ShadowLooper.idleMainLooper();
        assertInvalidNumbersReset();
        // The compat fragment's theme chooser must show the default theme and, when run, start the
        // theme screen.
        android.support.v7.preference.Preference chooser = compat.a((CharSequence) "themeChooser");
        assertEquals("Dark Green (Default)", chooser.getSummary().toString());
        assertTrue(chooser.m.a());
        assertEquals(ScoopSettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingChineseSwitchesTheScreensLocale() {
        ActivityController<SettingsActivity> controller = settings();
        ListPreference language = (ListPreference) fragment(controller.get()).findPreference("appLanguage");
        assertEquals("English", language.getSummary().toString());

        // Sets the value as a user pick would. The analytics label records the old and new
        // language codes.
        language.setValue("zh");
        ShadowLooper.idleMainLooper();
        assertTrue(logged("Analytics", "category=App Language, action=Update Language, label=en - zh"));
        // The screen is rebuilt in the new language, so the preference is looked up again from the
        // current fragment.
        ListPreference recreated = (ListPreference) fragment(controller.get()).findPreference("appLanguage");
        assertEquals("中文", recreated.getSummary().toString());

        // A cycles screen built afterwards follows the new language: the seven-cycle span of
        // 10h30m is formatted in Chinese.
        String span = CyclesTest.text(CyclesTest.row(CyclesTest.cycles("scenario3", 0, 0), 0), R.id.cycleItem_sleepSpan);
        assertEquals("睡眠 10时30分", span);
    }

    @Test
    public void newThemeRecreatesScreensInItsStyle() {
        // The main and cycles screens are kept alive in the background to check that they adopt
        // the theme picked on the settings screen.
        ActivityController<SleepCalculator> main = Robolectric.buildActivity(SleepCalculator.class).setup();
        Intent scenario = new Intent(RuntimeEnvironment.getApplication(), CyclesActivity.class)
                .putExtras(PrefsUtil.currentTimeBundle("scenario3"));
        ActivityController<CyclesActivity> cycles = Robolectric.buildActivity(CyclesActivity.class, scenario).setup();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        Preference chooser = fragment(controller.get()).findPreference("themeChooser");
        assertEquals("Dark Green (Default)", chooser.getSummary().toString());
        // Runs the click listener directly instead of a tap. The theme screen it starts is then
        // built from the started intent.
        chooser.getOnPreferenceClickListener().onPreferenceClick(chooser);
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        ScoopSettingsActivity scoop = Robolectric.buildActivity(ScoopSettingsActivity.class, started).setup().get();
        ListView flavors = (ListView) ((ViewGroup) scoop.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Dark Cyan", flavors.getAdapter().getItem(2));
        // Index 2 is the third theme in the list; choosing it closes the theme screen.
        flavors.performItemClick(null, 2, 2);
        assertTrue(scoop.isFinishing());

        // Each screen is paused and resumed as when the user returns to it, and the short idle
        // runs the work that resuming posts.
        controller.pause().resume();
        main.pause().resume();
        cycles.pause().resume();
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        assertTrue(logged("Analytics", "category=Themes, action=Switch Theme, label=Dark Cyan"));
        // The settings screen finishes and starts a fresh copy of itself, which is built from that
        // intent to check its summary.
        assertTrue(controller.get().isFinishing());
        Intent reload = shadowOf(controller.get()).getNextStartedActivity();
        SettingsActivity reloaded = Robolectric.buildActivity(SettingsActivity.class, reload).setup().get();
        assertEquals("Dark Cyan", fragment(reloaded).findPreference("themeChooser").getSummary().toString());
        // Every screen must now resolve its accent colour attribute to this same value.
        int cyan = 0xFF18FFFF;
        assertEquals(cyan, PrefsUtil.getThemeColor(reloaded, R.attr.colorAccent));
        assertEquals(cyan, PrefsUtil.getThemeColor(main.get(), R.attr.colorAccent));
        assertEquals(cyan, PrefsUtil.getThemeColor(cycles.get(), R.attr.colorAccent));
    }
}
