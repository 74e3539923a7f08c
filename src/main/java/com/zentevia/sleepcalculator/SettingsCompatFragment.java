/*
 * Builds and keeps in step a settings screen on the support preference library. b() loads the
 * preference XML, shows the saved language and theme, and wires the theme chooser, while a(Bundle)
 * records the theme flavor stored at that moment. From n() until o(), the fragment listens for
 * changes: it checks typed number settings, rewrites invalid ones with defaults and shows a toast,
 * and passes language changes to SettingsActivity. n() also compares the stored flavor with the
 * recorded one and, if they differ, logs the switch and restarts SettingsActivity so the new theme
 * applies. All state is read from and written to the default SharedPreferences under string keys.
 */
package com.zentevia.sleepcalculator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.e;
import android.widget.Toast;

import com.a.a.a.k;
import com.ftinc.scoop.ui.ScoopSettingsActivity;
import com.google.android.gms.a.f;

import java.util.Arrays;
import java.util.Locale;

public final class SettingsCompatFragment extends e implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Flavor read only in a(Bundle); b() never resets it, so it keeps the value from when the
     * fragment was set up.
     */
    int initialFlavor;
    /**
     * Flavor read in n() and compared against initialFlavor to detect a theme switch.
     */
    int currentFlavor;

    @Override
    public final void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // Get initial theme
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(g()
                .getApplicationContext());
        // 0 is used when no flavor has been saved; n() reads with the same default, so an unset
        // key on both reads counts as no change.
        initialFlavor = preferences.getInt("com.ftinc.scoop.preference.FLAVOR_KEY", 0);
    }

    @Override
    public final void b() {
        // The preferences must be loaded first, because the a(key) lookups below find them by key.
        d(R.xml.preferences_below_lollipop);
        g().setTitle(h().getString(R.string.title_activity_settings));

        // Show the selected language in the language picker
        final SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(g());
        String sleepcalcLanguage = sharedPreferences.getString("appLanguage", "");
        // An empty stored value means no language was chosen yet, so the device locale's code,
        // such as "de", is looked up instead.
        if (sleepcalcLanguage.equals(""))
            sleepcalcLanguage = Locale.getDefault().getLanguage();

        ListPreference languagePicker = (ListPreference) a("appLanguage");
        CharSequence[] entries = languagePicker.g;
        CharSequence[] entryValues = languagePicker.h;

        CharSequence summary;
        // entries and entryValues are parallel arrays, so the label is taken at the index where
        // the code sits. For example, code "fr" at index 2 gives entries[2], while a code missing
        // from entryValues falls back to the label "English".
        if (Arrays.asList(entryValues).indexOf(sleepcalcLanguage) != -1)
            summary = Arrays.asList(entries).get(Arrays.asList(entryValues).indexOf(sleepcalcLanguage));
        else
            summary = "English";

        languagePicker.a(summary);
        String value;
        // Maps the label back to its code so the picker's value matches what is shown; if the
        // label is not among the entries, the code defaults to "en".
        if (Arrays.asList(entries).indexOf(summary) != -1)
            value = String.valueOf(Arrays.asList(entryValues).get(Arrays.asList(entries).indexOf(summary)));
        else
            value = "en";
        languagePicker.a(value);

        // Theme Chooser click listener
        Preference chooser = a("themeChooser");
        // A click starts the Intent built by ScoopSettingsActivity.a and returns true to mark the
        // click as handled.
        chooser.m = new Preference.c_2() {
            @Override
            public boolean a() {
                Intent i = ScoopSettingsActivity.a(g());
                SettingsCompatFragment.this.a(i);
                return true;
            }

        };

        // Themes - set summary
        String themeName = com.ftinc.scoop.c_2.a().a(false).a;
        chooser.a(themeName);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String preferenceValue;

        // Only these four keys are handled; changes to any other key are ignored.
        switch (key) {
            case "preferences_time_to_sleep":
                preferenceValue = sharedPreferences.getString(key, "preferences_title");
                // A value passes only if it is one or more ASCII digits: "8" passes, while "",
                // "7.5" and "-3" fail. The getString default, used only when the key is absent,
                // also fails.
                boolean isTimeToSleepEmptyOrInvalid = (preferenceValue.equals("") || !preferenceValue.matches("^\\d+$"));

                if (isTimeToSleepEmptyOrInvalid) {
                    // Writing "14" fires this listener again for the same key; that value passes
                    // the check, so the rewrite does not repeat.
                    sharedPreferences.edit().putString("preferences_time_to_sleep", "14").apply();

                    F().n();
                    // b() runs again so the screen reloads its preferences with the corrected
                    // stored value.
                    b();
                }

                // The toast reads the stored value afresh, so after a rewrite it reports the
                // default rather than the rejected input.
                showChangeToast("preferences_time_to_sleep");
                break;
            case "preferences_cycle_length":
                preferenceValue = sharedPreferences.getString(key, "preferences_title");
                boolean isCycleLengthEmptyOrInvalid = (preferenceValue.equals("") || !preferenceValue.matches("^\\d+$"));

                if (isCycleLengthEmptyOrInvalid) {
                    // Same rule as the time-to-sleep case, with "90" as the default cycle length.
                    sharedPreferences.edit().putString("preferences_cycle_length", "90").apply();

                    F().n();
                    b();
                }

                showChangeToast("preferences_cycle_length");
                break;
            case "appLanguage":
                String language = sharedPreferences.getString(key, "appLanguage");

                ListPreference languagePicker = (ListPreference) a("appLanguage");
                // Passes the "%s" pattern to the same a(CharSequence) call that b() uses for the
                // label, replacing the fixed label set there.
                languagePicker.a((CharSequence) "%s");

                // Events are sent only when the application-wide flag is on; the label joins the
                // device language and the new code, e.g. "en - de".
                if (SleepCalculatorApplication.analyticsEnabled) {
                    SleepCalculatorApplication.getTracker().a(new f.a_2()
                            .a("App Language")
                            .b("Update Language")
                            .c(Locale.getDefault().getLanguage() + " - " + language)
                            .a());
                    com.a.a.a.a_2.c().a(new k("App Language")
                            .a("Update Language", Locale.getDefault().getLanguage()
                                    + " - " + language));
                }

                // The host must be a SettingsActivity, or this cast throws ClassCastException.
                SettingsActivity settingsActivity = (SettingsActivity) g();
                settingsActivity.setAppLanguage(language);
                break;
            case "themeChooser":
                ScoopSettingsActivity.a(g());
                break;
        }
    }

    /**
     * Any key other than time to sleep gets the cycle-length title, so only the two numeric keys
     * belong here. The message is "<title> set to <stored value>", e.g. "<cycle title> set to 90".
     */
    private void showChangeToast(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(g()
                .getApplicationContext());
        String preferenceValue = preferences.getString(key, "preferences_title");
        String preferenceName;
        if (key.equals("preferences_time_to_sleep")) {
            preferenceName = a(R.string.preferences_time_to_sleep_title);
        } else {
            preferenceName = a(R.string.preferences_cycle_settings_title);
        }
        String dialogMessage = preferenceName + " set to " + preferenceValue;
        Toast.makeText(g().getApplicationContext(), dialogMessage,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void n() {
        super.n();
        // Paired with the unregistration in o(), so changes are handled only between those two
        // calls.
        a.b().registerOnSharedPreferenceChangeListener(this);

        // Get the current theme flavor from preferences
        currentFlavor = PreferenceManager.getDefaultSharedPreferences(g())
                .getInt("com.ftinc.scoop.preference.FLAVOR_KEY", 0);

        // Check for differences between initialFlavor and currentFlavor to see if theme has been changed
        if (initialFlavor != currentFlavor) {
            String themeName = com.ftinc.scoop.c_2.a().a(false).a;

            if (SleepCalculatorApplication.analyticsEnabled) {
                SleepCalculatorApplication.getTracker().a(new f.a_2()
                        .a("Themes")
                        .b("Switch Theme")
                        .c(themeName)
                        .a());
                com.a.a.a.a_2.c().a(new k("Themes").a("Selected Theme", themeName));
            }

            // Reload the activity shortly afterwards
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Apply the theme by reloading activity
                    Intent i = new Intent(g(), SettingsActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // Finishing before starting the new SettingsActivity leaves only one copy in
                    // the back stack, and NO_ANIMATION hides the switch.
                    g().finish();
                    a(i);
                }
            };
            handler.postDelayed(runnable, 1);
        }
    }

    @Override
    public final void o() {
        // Ends the listening period that n() started.
        a.b().unregisterOnSharedPreferenceChangeListener(this);
        super.o();
    }
}
