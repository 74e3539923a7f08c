/*
 * Runs the same settings screen on the framework preference API. onCreate loads the preferences
 * XML, shows the saved language and theme, wires the theme chooser and records the stored theme
 * flavor. While the fragment is resumed, the change listener rejects non-digit values for the two
 * numeric settings, stores defaults and re-runs onCreate, then toasts the stored value. Language
 * changes are logged and passed to SettingsActivity. onResume compares the stored flavor with the
 * recorded one and, on a difference, restarts SettingsActivity so the new theme applies.
 */
package com.zentevia.sleepcalculator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.a.a.a.k;
import com.ftinc.scoop.ui.ScoopSettingsActivity;
import com.google.android.gms.a.f;

import java.util.Arrays;
import java.util.Locale;

public final class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set each time onCreate runs, including the onCreate(null) calls made by the listener, so it
     * holds the flavor stored at the latest of those runs.
     */
    int initialFlavor;
    /**
     * Read in onResume and compared with initialFlavor.
     */
    int currentFlavor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findPreference, which can only find preferences already added from the
        // XML.
        addPreferencesFromResource(R.xml.preferences);
        getActivity().setTitle(getResources().getString(R.string.title_activity_settings));

        // Show the selected language in the language picker
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String sleepcalcLanguage = sharedPreferences.getString("appLanguage", "");
        // No stored language means the device locale's code, such as "fr", is used to look up the
        // label.
        if (sleepcalcLanguage.equals(""))
            sleepcalcLanguage = Locale.getDefault().getLanguage();

        ListPreference languagePicker = (ListPreference) findPreference("appLanguage");
        CharSequence[] entries = languagePicker.getEntries();
        CharSequence[] entryValues = languagePicker.getEntryValues();

        CharSequence summary;
        // Label and code arrays are parallel: code "de" at index 1 yields entries[1], while a code
        // missing from entryValues shows "English".
        if (Arrays.asList(entryValues).indexOf(sleepcalcLanguage) != -1)
            summary = Arrays.asList(entries).get(Arrays.asList(entryValues).indexOf(sleepcalcLanguage));
        else
            summary = "English";

        languagePicker.setSummary(summary);
        String value;
        // Maps the shown label back to its code so the selected value agrees with the summary; a
        // label missing from entries sets "en".
        if (Arrays.asList(entries).indexOf(summary) != -1)
            value = String.valueOf(Arrays.asList(entryValues).get(Arrays.asList(entries).indexOf(summary)));
        else
            value = "en";
        languagePicker.setValue(value);

        // Theme Chooser click listener
        Preference chooser = findPreference("themeChooser");
        // Clicking opens the theme screen built by ScoopSettingsActivity.a; returning true marks
        // the click as handled.
        chooser.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent i = ScoopSettingsActivity.a(getActivity());
                startActivity(i);
                return true;
            }

        });

        // Themes - get initial theme and set summary
        initialFlavor = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getInt("com.ftinc.scoop.preference.FLAVOR_KEY", 0);
        // The initialFlavor read just above uses default 0, as onResume does, so an unset key
        // never looks like a change.
        String themeName = com.ftinc.scoop.c_2.a().a(false).a;
        chooser.setSummary(themeName);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String preferenceValue;

        // Only these four keys are handled; changes to any other key do nothing.
        switch (key) {
            case "preferences_time_to_sleep":
                preferenceValue = sharedPreferences.getString(key, "preferences_title");
                // Accepts only one or more ASCII digits: "15" passes, while "", "1.5" and "-2"
                // fail, as does the fallback text returned for a missing key.
                boolean isTimeToSleepEmptyOrInvalid = (preferenceValue.equals("") || !preferenceValue.matches("^\\d+$"));

                if (isTimeToSleepEmptyOrInvalid) {
                    // Storing "14" triggers this listener again with a value that passes, so the
                    // correction happens once.
                    sharedPreferences.edit().putString("preferences_time_to_sleep", "14").apply();

                    // onCreate(null) re-runs the full setup: it adds the XML preferences again,
                    // refreshes the summaries and resets initialFlavor to the current stored
                    // flavor.
                    onCreate(null);
                }

                // The stored value is read again, so after a correction the toast shows "14"
                // instead of the rejected input.
                showChangeToast("preferences_time_to_sleep");
                break;
            case "preferences_cycle_length":
                preferenceValue = sharedPreferences.getString(key, "preferences_title");
                boolean isCycleLengthEmptyOrInvalid = (preferenceValue.equals("") || !preferenceValue.matches("^\\d+$"));

                if (isCycleLengthEmptyOrInvalid) {
                    // Same correction as above, with "90" as the cycle-length default.
                    sharedPreferences.edit().putString("preferences_cycle_length", "90").apply();

                    onCreate(null);
                }

                showChangeToast("preferences_cycle_length");
                break;
            case "appLanguage":
                String language = sharedPreferences.getString(key, "appLanguage");

                ListPreference languagePicker = (ListPreference) findPreference("appLanguage");
                // For a framework ListPreference, a "%s" summary is formatted with the current
                // entry, so the label follows the new selection.
                languagePicker.setSummary("%s");

                // Events are sent only when analytics are enabled; the label pairs the device
                // language with the new code, e.g. "en - de".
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

                // Requires a SettingsActivity host, or the cast throws ClassCastException.
                SettingsActivity settingsActivity = (SettingsActivity) getActivity();
                settingsActivity.setAppLanguage(language);
                break;
            case "themeChooser":
                ScoopSettingsActivity.a(getActivity());
                break;
        }
    }

    /**
     * Every key except time to sleep is labeled with the cycle-length title, so only the two
     * numeric keys belong here. Example message: "<time-to-sleep title> set to 14".
     */
    private void showChangeToast(String key) {
        SharedPreferences preferences;
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity()
                .getApplicationContext());
        String preferenceValue = preferences.getString(key, "preferences_title");
        String preferenceName;
        if (key.equals("preferences_time_to_sleep")) {
            preferenceName = getString(R.string.preferences_time_to_sleep_title);
        } else {
            preferenceName = getString(R.string.preferences_cycle_settings_title);
        }
        String dialogMessage = preferenceName + " set to " + preferenceValue;
        Toast.makeText(getActivity().getApplicationContext(), dialogMessage,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so edits are handled only while the fragment is
        // resumed.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        // Get the current theme flavor from preferences
        currentFlavor = PreferenceManager.getDefaultSharedPreferences(getActivity())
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
                    Intent i = new Intent(getActivity(), SettingsActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // The current activity finishes before the replacement starts, so only one
                    // SettingsActivity remains, and NO_ANIMATION keeps the swap invisible.
                    getActivity().finish();
                    startActivity(i);
                }
            };
            handler.postDelayed(runnable, 1);
        }
    }

    @Override
    public final void onPause() {
        // Stops listening before the superclass pause so no edits reach this fragment while it is
        // not resumed.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }
}
