/*
 * Main screen of the sleep calculator. The scenario 1 and 2 buttons open a time picker.
 * PrefsUtil.timeBundle packs the chosen time with the scenario name, and the result is sent to
 * CyclesActivity. Scenarios 3 and 4 send the current time at once through
 * PrefsUtil.currentTimeBundle. The time callback and onResume both find the picker again by its
 * fragment tag. The theme flavor preference is read in onCreate and compared in each onResume, and
 * a change recreates the activity.
 */
package com.zentevia.sleepcalculator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.h;
import android.support.v4.view.l;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.prefs.PrefsUtil;

import com.calldorado.Calldorado;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.f;

import java.util.Calendar;
import java.util.Locale;

public class SleepCalculator extends com.akexorcist.localizationactivity.b_2 implements f.c_2 {

    PrefsUtil prefsUtil = new PrefsUtil();
    int currentFlavor;
    /**
     * savedFlavor comes from onCreate and currentFlavor from each onResume; they differ only when
     * the flavor preference changed while this screen was not resumed.
     */
    int savedFlavor;
    private ShareActionProvider shareActionProvider;

    /**
     * TimePicker Kit kat listener
     *
     * @param view RadialPickerLayout
     * @param hourOfDay   int
     * @param minute   int
     */
    @Override
    public final void a(RadialPickerLayout view, int hourOfDay, int minute) {
        // The scenario is read back from the arguments showTimePicker attached. If no fragment
        // with this tag exists, findFragmentByTag returns null and this line throws
        // NullPointerException.
        String scenario = getFragmentManager().findFragmentByTag("timePickerKitKat").getArguments().getString("scenario");
        // isShown is true only while the picker layout and all its ancestors are visible, so a
        // callback from a hidden picker starts nothing.
        if (view.isShown()) {
            Intent intent = new Intent(this, CyclesActivity.class);
            intent.putExtras(PrefsUtil.timeBundle(scenario, hourOfDay, minute));
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //Load language preferences
        String appLanguage = PreferenceManager.getDefaultSharedPreferences(this).getString("appLanguage", "");
        // The empty default means the preference was never set; in that case the system language
        // is passed in, and this happens before super.onCreate runs.
        if (appLanguage.equals("")) { //Use system default if not found
            com.akexorcist.localizationactivity.a_2.a(Locale.getDefault().getLanguage());
        }
        super.onCreate(savedInstanceState);

        Calldorado.a(this);

        com.ftinc.scoop.c_2.a().a(this);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);


        // With readAgain false, the defaults from R.xml.preferences are written only if they were
        // never applied before, so later user changes are kept.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        setTitle(getResources().getString(R.string.title_activity_main));

        PrefsUtil.checkPreferences(getApplicationContext());

        // Reads the key the theme library stores its flavor under, defaulting to 0; onResume
        // compares against this value.
        savedFlavor = PreferenceManager.getDefaultSharedPreferences(this).getInt("com.ftinc.scoop.preference.FLAVOR_KEY", 0);
    }

    /**
     * TimePicker launcher
     *
     * @param timePickerTitle String
     * @param scenario String
     */
    private void showTimePicker(String timePickerTitle, String scenario) {
        Bundle arguments = new Bundle();
        arguments.putString("timePickerTitle", timePickerTitle);
        arguments.putString("scenario", scenario);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        // Both sides must reach 480 pixels. For example, a 720 by 1280 display gets the library
        // picker, while a 320 by 480 display fails on width and gets SleepTimePickerFragment.
        if (height >= 480 && width >= 480) {
            //Load KitKat Timepicker
            Calendar cal = Calendar.getInstance();
            // The picker starts at the current hour and minute and follows the system's 12 or 24
            // hour setting.
            f tpd = f.a(this, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), DateFormat.is24HourFormat(this));
            String timeToSleep = PreferenceManager.getDefaultSharedPreferences(this).getString("preferences_time_to_sleep", "preferences_title");
            tpd.e_3 = getString(R.string.calculateButton);
            tpd.c = timePickerTitle;
            // The preference is stored as a string, so it is parsed to an int before being
            // formatted into the notice text.
            tpd.d_3 = String.format(getString(R.string.sleepTime_noticeTimepickerScreen), Integer.parseInt(timeToSleep));
            tpd.setArguments(arguments);
            // The time callback and onResume use this tag to find the fragment again.
            tpd.show(getFragmentManager(), "timePickerKitKat");
        } else {
            //Load LowRes Timepicker
            h lowResTimePicker = new SleepTimePickerFragment();
            lowResTimePicker.e(arguments);
            lowResTimePicker.a(c(), "timePicker");
        }
    }

    /**
     * onClick Calculate 1 button.
     * It launches the time picker.
     * @param v View
     */
    public void onClickScenario1(View v) {
        // The flag check matters because the tracker is assigned only when analytics was enabled
        // at application start; otherwise getTracker returns null.
        if (SleepCalculatorApplication.analyticsEnabled) {
            SleepCalculatorApplication.getTracker().a(new com.google.android.gms.a.f.a_2()
                    .a("Scenarios")
                    .b("Scenario click")
                    .c("Scenario 1")
                    .a());
        }
        // The scenario name travels in the picker arguments and ends up in the bundle sent to
        // CyclesActivity.
        showTimePicker(getString(R.string.time_pick_scenario1), "scenario1");

    }

    /**
     * onClick Calculate 2 button.
     * It launches the time picker.
     * @param v View
     */
    public void onClickScenario2(View v) {
        if (SleepCalculatorApplication.analyticsEnabled) {
            SleepCalculatorApplication.getTracker().a(new com.google.android.gms.a.f.a_2()
                    .a("Scenarios")
                    .b("Scenario click")
                    .c("Scenario 2")
                    .a());
        }
        showTimePicker(getString(R.string.time_pick_scenario2), "scenario2");

    }

    /**
     * onClick Calculate 3 button.
     * It opens the cycles screen without a time picker.
     * @param v View
     */
    public void onClickCalculate3(View v) {
        if (SleepCalculatorApplication.analyticsEnabled) {
            SleepCalculatorApplication.getTracker().a(new com.google.android.gms.a.f.a_2()
                    .a("Scenarios")
                    .b("Scenario click")
                    .c("Scenario 3")
                    .a());
        }
        Intent intent = new Intent(this, CyclesActivity.class);
        // Scenarios 3 and 4 skip the picker and take the current time instead.
        intent.putExtras(PrefsUtil.currentTimeBundle("scenario3"));
        startActivity(intent);
    }

    /**
     * onClick Calculate 4 button.
     * It opens the cycles screen without a time picker.
     *
     * @param v View
     */
    public void onClickCalculate4(View v) {
        if (SleepCalculatorApplication.analyticsEnabled) {
            SleepCalculatorApplication.getTracker().a(new com.google.android.gms.a.f.a_2()
                    .a("Scenarios")
                    .b("Scenario click")
                    .c("Scenario 4")
                    .a());
        }
        Intent intent = new Intent(this, CyclesActivity.class);
        intent.putExtras(PrefsUtil.currentTimeBundle("scenario4"));
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem shareItem = menu.findItem(R.id.menu_item_share);
        shareActionProvider = (ShareActionProvider) l.b(shareItem);
        // The share action offers the app's store page as plain text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.zentevia.sleepcalculator");
        shareActionProvider.setShareIntent(intent);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Each branch only starts an activity, and every item, whether handled here or not, still
        // goes on to super.onOptionsItemSelected.
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.action_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.action_settings1) {
            Intent i = new Intent(this,
                    com.calldorado.android.ui.SettingsActivity.class);
            // These flags open the target in a new task, clear any activities above an existing
            // instance of it, and keep that task out of the recent-apps list.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(i);
        } else if(id==R.id.action_settings2){
            Intent browserIntent = new Intent();
            browserIntent.setAction(android.content.Intent.ACTION_VIEW);
            browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            browserIntent.setData(Uri.parse("http://legal.example/terms-conditions/"));
            startActivity(browserIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Preferences are checked again on every return to this screen, not only at creation.
        PrefsUtil.checkPreferences(getApplicationContext());

        //Re-attach this activity as listener of the time picker
        f callbackFragment = ((f) getFragmentManager().findFragmentByTag("timePickerKitKat"));

        //Only refresh if found
        if (callbackFragment != null) {
            // Null means no time picker is showing, so there is nothing to update.
            callbackFragment.a = this;
        }

        //Recreate shortly after on the main thread if the theme flavor has changed
        currentFlavor = PreferenceManager.getDefaultSharedPreferences(this).getInt("com.ftinc.scoop.preference.FLAVOR_KEY", 0);
        // savedFlavor is not updated here; the recreated activity reads it again in onCreate, so
        // the values then match and the loop ends.
        if (savedFlavor != currentFlavor) {
            // recreate is posted with a 1 ms delay rather than called directly, so it runs after
            // onResume has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recreate();
                }
            }, 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
