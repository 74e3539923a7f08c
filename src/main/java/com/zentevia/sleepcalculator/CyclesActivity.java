/*
 * Shows a list of suggested bed or wake times built from sleep cycles, and lets the user turn a
 * row into a system alarm. onCreate reads the cycle length and the minutes needed to fall asleep
 * from the default shared preferences, and reads the scenario, hour and minute from the launching
 * intent. populateCycles then fills the shared cycleItems list, and setupListAdapter binds that
 * list through CycleAdapter, so the list must be filled before the adapter is built. Tapping a row
 * opens a confirmation dialog whose listener turns the row's hour and minute text back into a
 * clock time and sends an ACTION_SET_ALARM intent. Pull-to-refresh rebuilds the list for the
 * scenarios that count from the current time, and onResume recreates the activity when the stored
 * theme flavor has changed since creation.
 */
package com.zentevia.sleepcalculator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.support.v4.view.l;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.a.f;

import app.prefs.PrefsUtil;
import app.prefs.StringRecord;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the inputs and the generated rows in fields, so the list adapter, the row click dialog and
 * the refresh listener all read the same state.
 */
public class CyclesActivity extends com.akexorcist.localizationactivity.b_2 {

    /**
     * Holds this activity so the anonymous click listener can load drawables and resolve theme
     * attributes without qualifying the outer instance.
     */
    Context context = this;
    /**
     * Set from the launching intent; populateCycles switches on it and the refresh listener
     * compares it, so it must be set before either runs.
     */
    public String scenario;
    public String hour;
    public String minute;
    public String amPm;
    /**
     * Both are minute counts; these defaults are overwritten in onCreate by the parsed preference
     * values before any row is computed.
     */
    public int cycleLength = 90;
    public int timeToSleep = 14;
    /**
     * Request code of the most recent alarm intent, matched in onActivityResult to tell that
     * result apart from others.
     */
    public int alarmRequestCode;
    public boolean alarmRequested = false;
    /**
     * Row data in display order; a list position is used directly as an index here by both the
     * adapter and the click listener.
     */
    List<StringRecord> cycleItems = new ArrayList<>();
    private ShareActionProvider shareActionProvider;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Flavor value read at creation; onResume compares a fresh read against it to decide whether
     * to recreate.
     */
    int createdFlavor; // Only Scoop related
    int resumedFlavor; // Only Scoop related

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.ftinc.scoop.c_2.a().a(this);
        setContentView(R.layout.activity_cycles);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);

        if (d().a() != null) {
            d().a().a(true);
            d().a().a();
        }
        setTitle(getResources().getString(R.string.title_activity_cycles));

        //Get values to calculate with from SharedPreferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The preferences store these values as strings, so they are parsed to ints just below.
        String str_cycleLength = prefs.getString("preferences_cycle_length", "preferences_title");
        String str_timeToSleep = prefs.getString("preferences_time_to_sleep", "preferences_title");
        cycleLength = Integer.parseInt(str_cycleLength);
        timeToSleep = Integer.parseInt(str_timeToSleep);

        //Get extras from intent
        try {
            // getExtras returns null when the intent carries no extras; the following getString
            // then throws NullPointerException, which sends control to the fallback below.
            Bundle extras = getIntent().getExtras();
            scenario = extras.getString("scenario");
            hour = extras.getString("hour");
            minute = extras.getString("minute");
            amPm = extras.getString("am_pm");
        } catch (NullPointerException e) {
            // getStringExtra returns null for a missing key instead of throwing, so the fields end
            // up null when nothing was passed.
            scenario = getIntent().getStringExtra("scenario");
            hour = getIntent().getStringExtra("hour");
            minute = getIntent().getStringExtra("minute");
            amPm = getIntent().getStringExtra("am_pm");
        }
        //populate the cycles according to scenario parameter in extra
        populateCycles();
        //then setup and display the list
        setupListAdapter();

        //create a click listener for the list items
        ListView cycleListView = (ListView) findViewById(R.id.cyclesListView);
        // Each tap asks for confirmation before handing the row's time to the system alarm app.
        cycleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> parent, View v, final int position, long id) {

                // The adapter is backed by this same list, so the tapped position selects the
                // matching record.
                final StringRecord item = cycleItems.get(position);
                final String hourText = item.first;
                final String minuteText = item.second;
                final String cyclesText = item.third;

                final android.support.v7.app.b_2.a_2 alertDialogBuilder = new android.support.v7.app.b_2.a_2(CyclesActivity.this);
                alertDialogBuilder.a.f = alertDialogBuilder.a.a.getText(R.string.setAlarmText);

                // mutate gives this drawable its own state, so the theme tint applied below does
                // not spread to other uses of the same alarm icon.
                Drawable drawable = android.support.v4.b.a_2.a(context, R.drawable.ic_action_alarms).mutate();
                TypedValue typedValue = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.arrowAndAlarmTintColor, typedValue, true);
                drawable.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP);
                alertDialogBuilder.a(drawable);

                // The message repeats the row's time; in 12-hour mode an hour of 0 (midnight or
                // noon from Calendar.HOUR) is shown as 12, as in the list row.
                if(DateFormat.is24HourFormat(CyclesActivity.this)) {
                    alertDialogBuilder.b(getResources().getString(R.string.alarmDialogText) + hourText + ":" + minuteText);
                } else {
                    // trim is needed because the hour was formatted with "%2d", which left-pads
                    // single digits, so hour 0 is stored as " 0".
                    if (hourText.trim().equals("0")) {
                        alertDialogBuilder.b(getResources().getString(R.string.alarmDialogText) + "12" + ":" + minuteText);

                    } else {
                        alertDialogBuilder.b(getResources().getString(R.string.alarmDialogText) + hourText + ":" + minuteText);
                    }
                }

                alertDialogBuilder.a.i = alertDialogBuilder.a.a.getText(android.R.string.yes);
                alertDialogBuilder.a.j = new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {

                                Calendar currentTime = Calendar.getInstance();
                                currentTime.add(Calendar.HOUR, currentTime.get(Calendar.DST_OFFSET)/ (60*1000));
                                Calendar alarmTime = (Calendar) currentTime.clone();
                                // Stays -1 when the minute text has no am/pm suffix, which is the
                                // 24-hour case, so no offset is added to the hour.
                                int amPm = -1;

                                // The minute text carries the am/pm suffix in 12 hour format
                                if (minuteText.contains(getString(R.string.amString).trim()) || minuteText.contains(getString(R.string.pmString).trim())) {
                                    if (minuteText.contains(getString(R.string.amString).trim())) {
                                        amPm = 0;
                                    } else {
                                        amPm = 1;
                                    }
                                }
                                // Rebuilds a 0–23 hour: for example, hour text "11" with a pm
                                // suffix gives 1 * 12 + 11 = 23, while "11" in 24-hour text stays
                                // 11.
                                alarmTime.set(Calendar.HOUR_OF_DAY, (amPm != -1 ? amPm * 12 : 0) + Integer.parseInt(hourText.trim()));

                                String minuteDigits = minuteText;
                                if(minuteText.contains(getString(R.string.amString).trim()) || minuteText.contains(getString(R.string.pmString).trim())){
                                    // Drops the last three characters of the minute text to leave
                                    // only the digits before parsing.
                                    minuteDigits  = minuteText.substring(0, (minuteText.length()-3));
                                }

                                // The minute text is parsed as a number with an Arabic-locale
                                // NumberFormat and replaced by the text of the parsed value; on
                                // ParseException the text is left as it was and goes straight to
                                // parseInt.
                                NumberFormat format = NumberFormat.getInstance(new Locale("ar","AR"));
                                try {
                                    minuteDigits = String.valueOf(format.parse(minuteDigits));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // Seconds and milliseconds are zeroed so the comparison with the
                                // current time below depends only on the hour and the minute.
                                alarmTime.set(Calendar.MINUTE, Integer.parseInt(minuteDigits));
                                alarmTime.set(Calendar.SECOND, 0);
                                alarmTime.set(Calendar.MILLISECOND, 0);
                                Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);

                                if (alarmTime.compareTo(currentTime) <= 0) {
                                    // Hour is in the past, add a day
                                    alarmTime.add(Calendar.DAY_OF_MONTH, 1);
                                    alarmTime.add(Calendar.HOUR_OF_DAY, 24);

                                }
                                if (((currentTime.get(Calendar.HOUR_OF_DAY)) - (alarmTime.get(Calendar.HOUR_OF_DAY))) * 60 + (currentTime.get(Calendar.MINUTE) - alarmTime.get(Calendar.MINUTE)) <= 90) {
                                    // Check if the alarm time is within 90 minutes of the current time
                                    alarmTime.add(Calendar.DAY_OF_MONTH, 1);
                                    alarmTime.add(Calendar.HOUR_OF_DAY, 24);
                                }

                                // String.valueOf turns a null scenario into "null", so the
                                // comparison cannot throw and a null scenario gets the shared
                                // alarm label.
                                if(String.valueOf(scenario).equals("scenario1")){
                                    intent.putExtra(AlarmClock.EXTRA_MESSAGE, getResources().getString(R.string.alarmNameScenario1));
                                }else {
                                    intent.putExtra(AlarmClock.EXTRA_MESSAGE, getResources().getString(R.string.alarmNameScenario234));
                                }
                                // Only the hour and minute of alarmTime are sent; the receiving
                                // clock app chooses the day itself.
                                intent.putExtra(AlarmClock.EXTRA_HOUR, alarmTime.get(Calendar.HOUR_OF_DAY));
                                intent.putExtra(AlarmClock.EXTRA_MINUTES, alarmTime.get(Calendar.MINUTE));
                                // Asks the clock app to create the alarm without opening its own
                                // screen.
                                intent.putExtra(AlarmClock.EXTRA_SKIP_UI, true);
                                // Random request code to recognise the alarm result
                                alarmRequestCode = (int) (Math.random() * 32000.0);
                                // startActivityForResult would throw if no app handles
                                // ACTION_SET_ALARM, so the resolve check shows a toast instead.
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivityForResult(intent, alarmRequestCode);
                                } else {
                                    Toast.makeText(getApplicationContext(), getString(R.string.noAppAlarmString), Toast.LENGTH_SHORT).show();
                                }

                                // Sends an event only when the application's analytics flag is on;
                                // the row's cycle label is passed with the "Sleep Cycles" and "Set
                                // Alarm" texts.
                                if(SleepCalculatorApplication.analyticsEnabled) {
                                    SleepCalculatorApplication.getTracker().a(new f.a_2()
                                            .a("Sleep Cycles")
                                            .b("Set Alarm")
                                            .c(cyclesText)
                                            .a());
                                }

                                // The dialog is dismissed after the intent is sent or the toast is
                                // shown.
                                dialog.dismiss();
                            }
                        };
                alertDialogBuilder.a.k = alertDialogBuilder.a.a.getText(android.R.string.cancel);
                alertDialogBuilder.a.l = new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                // if this button is clicked, just close
                                // the dialog box and do nothing
                                dialog.dismiss();

                            }
                        };

                // create alert dialog
                android.support.v7.app.b_2 alertDialog = alertDialogBuilder.a();

                // show it
                alertDialog.show();


            }
        });

        // Only Scoop related
        SharedPreferences prefsScoop = PreferenceManager.getDefaultSharedPreferences(this);
        // Get created scoop flavor
        createdFlavor = prefsScoop.getInt("com.ftinc.scoop.preference.FLAVOR_KEY", 0);

        // The refresh listener below reads this field, so it must be assigned before the listener
        // is registered.
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.b_2() {
            @Override
            public void a() {
                // The spinner is shown right away, because the work below runs synchronously on
                // the UI thread.
                swipeContainer.setRefreshing(true);
                // Only these scenarios count from the current time; scenarios 1 and 2 use the
                // fixed hour and minute from the intent, so a refresh would not change their rows.
                if(scenario.equals("scenario4") || scenario.equals("scenario3")) {
                    // If execution comes here scenario 4 or 3 => do modifications
                    cycleItems.clear();
                    // The list is cleared first because populateCycles only appends, and skipping
                    // the clear would duplicate every row.
                    populateCycles();
                    // A new adapter also gets a new animation-flag array, so the rebuilt rows fade
                    // in again.
                    setupListAdapter();
                }

                // The spinner is hidden after 300 ms, so the refresh gesture stays visible for a
                // short moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeContainer.setRefreshing(false);
                    }
                }, 300);
            }
        });

        // The spinner uses the theme's accent color.
        int accentColor = PrefsUtil.getThemeColor(this, R.attr.colorAccent);
        // Adding colors we need
        swipeContainer.setColorSchemeColors(accentColor);
    }

    /**
     * Fills cycleItems and the two header texts for the current scenario. Each record holds the
     * hour text, the minute text with an optional am/pm suffix, the cycle count label and the
     * sleep length label.
     */
    private void populateCycles() {

        // Read once per call, so the rows match the clock setting at the time they are built; the
        // adapter and the dialog check it again when they show a row.
        Boolean format_24h = DateFormat.is24HourFormat(this);
        TextView sleepInfoTop = (TextView) findViewById(R.id.sleepInfoTop);
        TextView sleepInfoMiddle = (TextView) findViewById(R.id.sleepInfoMiddle);

        // Unit suffixes for the sleep length label, replaced by Chinese characters when the
        // default language is "zh".
        String minuteString = "m";
        String hourString = "h";
        if (Locale.getDefault().getLanguage().equals("zh")) {
            minuteString = "分";
            hourString = "时";
        }

        // Any value other than the four cases leaves the list empty and the headers unchanged, and
        // a null scenario makes the string switch throw NullPointerException.
        switch(scenario){
            case "scenario1":
                // Today's date with the wake-up hour and minute from the intent, used only for the
                // header text.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
                cal.set(Calendar.MINUTE, Integer.parseInt(minute));

                int myHour = cal.get(Calendar.HOUR_OF_DAY);
                // Hours 0 to 11 count as am and 12 to 23 as pm.
                String timeString = myHour == 0 ? getString(R.string.amString) : myHour < 12 ? getString(R.string.amString) : getString(R.string.pmString);
                // The header format receives the hour (0–23 or 0–11, depending on the clock
                // setting) and the zero-padded minute plus the suffix.
                String displayTimeSw1 = String.format(getString(R.string.scenario1TopText), format_24h ?
                        String.format(Locale.getDefault(), "%2d", cal.get(Calendar.HOUR_OF_DAY)) :
                                String.format(Locale.getDefault(), "%2d", cal.get(Calendar.HOUR)),
                        String.format(Locale.getDefault(), "%02d", cal.get(Calendar.MINUTE)) +  (format_24h ?  "" :  timeString));

                sleepInfoTop.setText(displayTimeSw1);
                sleepInfoMiddle.setText(R.string.scenario1MiddleText);

                // Counts down from 7 to 1 cycles, so the longest sleep comes first and positions
                // 1–3 hold 6, 5 and 4 cycles.
                for (int i=7; i>0; i--){
                    // The integer division already floors the result. With cycleLength 90 and i =
                    // 7, this gives 630 minutes, so totalHours is 10 and totalMinutes is the
                    // remainder, 630 % 60 = 30.
                    int totalHours = (int) Math.floor(cycleLength*i / 60);
                    int totalMinutes = cycleLength*i % 60;

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
                    calendar.set(Calendar.MINUTE, Integer.parseInt(minute));

                    // Bedtime is the wake time minus the cycles and the time to fall asleep: with
                    // wake 7:00, cycleLength 90, timeToSleep 14 and i = 5, 450 minutes gives 7 h
                    // 30 m, so 7:00 − 7 h = 0:00, then − 44 min = 23:16.
                    calendar.add(Calendar.HOUR, -(totalHours));
                    calendar.add(Calendar.MINUTE, -(timeToSleep + totalMinutes));

                    myHour = calendar.get(Calendar.HOUR_OF_DAY);
                    timeString = myHour == 0 ? getString(R.string.amString) : myHour < 12 ? getString(R.string.amString) : getString(R.string.pmString);
                    // Cycle labels use the plural string above one cycle; the length label uses
                    // the sleep text above two cycles and the nap text for one or two.
                    cycleItems.add(new StringRecord(
                                    format_24h ? String.format(Locale.getDefault(), "%2d", calendar.get(Calendar.HOUR_OF_DAY)) : String.format(Locale.getDefault(), "%2d", calendar.get(Calendar.HOUR)),
                                String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MINUTE)) + (format_24h ?  "" :  timeString),
                                String.format(Locale.getDefault(), "%1d", i) + (i > 1 ? " " + getString(R.string.cyclesString) : ( " " + getString(R.string.cycleString))),
                                (i > 2 ? getString(R.string.sleepForString) + " " : getString(R.string.napString)  + " ") + String.format(Locale.getDefault(), "%d", totalHours) + hourString + String.format(Locale.getDefault(), "%d", totalMinutes) + minuteString));
                    }

                break;

            // Counts forward from the given bedtime to suggest wake times, with the same header
            // and label rules as scenario1.
            case "scenario2":

                cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
                cal.set(Calendar.MINUTE, Integer.parseInt(minute));

                myHour = cal.get(Calendar.HOUR_OF_DAY);
                timeString = myHour == 0 ? getString(R.string.amString) : myHour < 12 ? getString(R.string.amString) : getString(R.string.pmString);
                String displayTimeSw2 = String.format(getString(R.string.scenario2TopText), format_24h ?
                        String.format(Locale.getDefault(), "%2d", cal.get(Calendar.HOUR_OF_DAY)) :
                                String.format(Locale.getDefault(), "%2d", cal.get(Calendar.HOUR)),
                        String.format(Locale.getDefault(), "%02d", cal.get(Calendar.MINUTE)) + (format_24h ? "" : timeString));

                sleepInfoTop.setText(displayTimeSw2);
                sleepInfoMiddle.setText(R.string.scenarioCommonMiddleText);

                for (int i=7; i>0; i--){
                    // Number of hours to add
                    int totalHours = (int) Math.floor(cycleLength*i / 60);
                    int totalMinutes = cycleLength*i % 60;

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
                    calendar.set(Calendar.MINUTE, Integer.parseInt(minute));

                    // For example, bedtime 22:00 with i = 6 gives 540 minutes, 9 h 0 m, so 22:00 +
                    // 9 h = 7:00, plus 14 min = 7:14.
                    calendar.add(Calendar.HOUR, totalHours);
                    calendar.add(Calendar.MINUTE, timeToSleep + totalMinutes);

                    myHour = calendar.get(Calendar.HOUR_OF_DAY);
                    timeString = myHour == 0 ? getString(R.string.amString) : myHour < 12 ? getString(R.string.amString) : getString(R.string.pmString);
                    cycleItems.add(new StringRecord(
                                    format_24h ? String.format(Locale.getDefault(), "%2d", calendar.get(Calendar.HOUR_OF_DAY)) : String.format(Locale.getDefault(), "%2d", calendar.get(Calendar.HOUR)),
                                String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MINUTE)) + (format_24h ? "" : timeString),
                                String.format(Locale.getDefault(), "%1d", i) + (i > 1 ? " " + getString(R.string.cyclesString) : (" " + getString(R.string.cycleString))),
                                (i > 2 ? getString(R.string.sleepForString) + " " : getString(R.string.napString)  + " ") + String.format(Locale.getDefault(), "%d", totalHours) + hourString + String.format(Locale.getDefault(), "%d", totalMinutes) + minuteString));
                }
                break;

            // Counts forward from the current time instead of a given one, which is why the
            // refresh listener rebuilds this scenario.
            case "scenario3":

                sleepInfoTop.setText(R.string.scenario3TopText);
                sleepInfoMiddle.setText(R.string.scenarioCommonMiddleText);

                for (int i = 7; i>0; i--){
                    // Number of hours to add
                    int totalHours = (int) Math.floor(cycleLength*i / 60);
                    int totalMinutes = cycleLength*i % 60;

                    Calendar calendar = Calendar.getInstance();
                    // For example, at 23:00 with i = 5: 23:00 + 7 h = 6:00, plus 30 + 14 min =
                    // 6:44 on the next day.
                    calendar.add(Calendar.HOUR, totalHours);
                    calendar.add(Calendar.MINUTE, timeToSleep + totalMinutes);

                    myHour = calendar.get(Calendar.HOUR_OF_DAY);
                    timeString = myHour == 0 ? getString(R.string.amString) : myHour < 12 ? getString(R.string.amString) : getString(R.string.pmString);
                    cycleItems.add(new StringRecord(
                                    format_24h ? String.format(Locale.getDefault(), "%2d", calendar.get(Calendar.HOUR_OF_DAY)) : String.format(Locale.getDefault(), "%2d", calendar.get(Calendar.HOUR)),
                                String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MINUTE)) + (format_24h ?  "" :  timeString),
                                String.format(Locale.getDefault(), "%1d", i) + (i > 1 ? " " + getString(R.string.cyclesString) : (" " + getString(R.string.cycleString))),
                                (i > 2 ? getString(R.string.sleepForString) + " " : getString(R.string.napString)  + " ") + String.format(Locale.getDefault(), "%d", totalHours) + hourString + String.format(Locale.getDefault(), "%d", totalMinutes) + minuteString));
                }

                break;

            // Builds three nap rows from now: one full cycle plus the time to fall asleep, then
            // fixed 30 and 20 minute naps without that extra time.
            case "scenario4":

                sleepInfoTop.setText(R.string.scenario4TopText);
                sleepInfoMiddle.setText(R.string.scenarioCommonMiddleText);

                // Number of hours to add
                int totalHours = (int) Math.floor(cycleLength / 60);
                int totalMinutes = cycleLength % 60;

                Calendar scen4Calendar = Calendar.getInstance();
                scen4Calendar.add(Calendar.HOUR, totalHours);
                scen4Calendar.add(Calendar.MINUTE, timeToSleep + totalMinutes);


                // time to add 30 mins
                Calendar scen4Calendar2 = Calendar.getInstance();
                // The short naps add only their own minutes; for example, at 14:10 these rows show
                // 14:40 and 14:30.
                scen4Calendar2.add(Calendar.MINUTE, 30);

                // time to add 20 mins
                Calendar scen4Calendar3 = Calendar.getInstance();
                scen4Calendar3.add(Calendar.MINUTE, 20);

                int myHour1 = scen4Calendar.get(Calendar.HOUR_OF_DAY);
                String timeString1 = myHour1 == 0 ? getString(R.string.amString) : myHour1 < 12 ? getString(R.string.amString) : getString(R.string.pmString);

                int myHour2 = scen4Calendar2.get(Calendar.HOUR_OF_DAY);
                String timeString2 = myHour2 == 0 ? getString(R.string.amString) : myHour2 < 12 ? getString(R.string.amString) : getString(R.string.pmString);

                int myHour3 = scen4Calendar3.get(Calendar.HOUR_OF_DAY);
                String timeString3 = myHour3 == 0 ? getString(R.string.amString) : myHour3 < 12 ? getString(R.string.amString) : getString(R.string.pmString);

                // The first row always says one cycle; the two short naps use the custom label, so
                // the highlight rule in getView never matches them.
                cycleItems.add(new StringRecord(
                        format_24h ? String.format(Locale.getDefault(), "%2d", scen4Calendar.get(Calendar.HOUR_OF_DAY)) : String.format(Locale.getDefault(), "%2d", scen4Calendar.get(Calendar.HOUR)),
                            String.format(Locale.getDefault(), "%02d", scen4Calendar.get(Calendar.MINUTE)) + (format_24h ?  "" :  timeString1),
                            String.format(Locale.getDefault(), "%1d", 1) + " " + getString(R.string.cycleString),
                            getString(R.string.napString) + " " + String.format(Locale.getDefault(), "%d", totalHours) + hourString + String.format(Locale.getDefault(), "%d", totalMinutes) + minuteString));

                cycleItems.add(new StringRecord(
                        format_24h ? String.format(Locale.getDefault(), "%2d", scen4Calendar2.get(Calendar.HOUR_OF_DAY)) : String.format(Locale.getDefault(), "%2d", scen4Calendar2.get(Calendar.HOUR)),
                            String.format(Locale.getDefault(), "%02d", scen4Calendar2.get(Calendar.MINUTE)) + (format_24h ?  "" :  timeString2),
                            getString(R.string.cycleStringCustom),
                            getString(R.string.napString) + " " + String.format(Locale.getDefault(), "%d", 30) + minuteString));

                cycleItems.add(new StringRecord(
                        format_24h ? String.format(Locale.getDefault(), "%2d", scen4Calendar3.get(Calendar.HOUR_OF_DAY)) : String.format(Locale.getDefault(), "%2d", scen4Calendar3.get(Calendar.HOUR)),
                            String.format(Locale.getDefault(), "%02d", scen4Calendar3.get(Calendar.MINUTE)) + (format_24h ?  "" :  timeString3),
                            getString(R.string.cycleStringCustom),
                            getString(R.string.napString) + " " + String.format(Locale.getDefault(), "%d", 20) + minuteString));
        }
    }

    /**
     * Builds a new adapter on every call; both onCreate and the refresh listener call it only
     * after populateCycles has filled the list.
     */
    private void setupListAdapter() {
        CycleAdapter adapter = new CycleAdapter();
        // Configure the ListView
        ListView recordListView = (ListView) findViewById(R.id.cyclesListView);
        recordListView.setAdapter(adapter);
    }

    /**
     * Renders each record as a time, a cycle label and a length label; it highlights the 6, 5 and
     * 4 cycle rows and fades each row in once.
     */
    private final class CycleAdapter extends ArrayAdapter<StringRecord>{

        boolean selectionEnabled = false;
        /**
         * Sized from the list at construction, so one flag exists per row that is present when the
         * adapter is created.
         */
        boolean[] animatedItems = new boolean[cycleItems.size()];

        CycleAdapter(){
            // The adapter is backed by cycleItems itself, so a list position in getView and in the
            // click listener refer to the same record.
            super(CyclesActivity.this, R.layout.cycle_view, cycleItems);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled view is reused as it is, so every visual property below is set in both
            // branches to clear the state of its previous row.
            if(convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.cycle_view, parent, false);
            }

            StringRecord item = cycleItems.get(position);

            TextView timeText = (TextView) convertView.findViewById(R.id.cycleItem_hour);
            // In 12-hour mode an hour text of 0 (from Calendar.HOUR) is shown as 12, matching the
            // alarm dialog.
            if(DateFormat.is24HourFormat(CyclesActivity.this)) {
                timeText.setText(item.first + ":" + item.second);
            } else {
                if (item.first.trim().equals("0")) {
                    timeText.setText("12" + ":" + item.second);

                } else {
                    timeText.setText(item.first + ":" + item.second);
                }
            }

            View alarmImageBackground = convertView.findViewById(R.id.cycleItem_highlight);
            // mutate makes the row's background gradient independent, so setColors on one row does
            // not recolor the other rows that share the drawable.
            GradientDrawable listHighlightDrawable = (GradientDrawable) alarmImageBackground.getBackground();
            listHighlightDrawable.mutate();

            int color = PrefsUtil.parseThemeColor(getContext(), R.attr.listHighlightColor);

            // A three-stop gradient with the theme highlight color in the middle and a fixed color
            // at both ends.
            int[] colors = new int[] {
                    android.support.v4.b.a_2.c(getContext(), R.color.listHighlightGradientColor),
                    color,
                    android.support.v4.b.a_2.c(getContext(), R.color.listHighlightGradientColor)};


            ImageView alarmIcon = (ImageView) convertView.findViewById(R.id.cycleItem_alarmIcon);

            TextView cyclesText = (TextView) convertView.findViewById(R.id.cycleItem_nrCycles);
            cyclesText.setText(item.third);

            // Highlights a row only if both its position and its label match, that is positions 1,
            // 2 and 3 reading 6, 5 and 4 cycles, so scenario4's rows never qualify.
            if((position == 1 && String.valueOf(cyclesText.getText()).equals(String.format("%d", 6) + " " + getString(R.string.cyclesString)) ||
                    (position == 2 && String.valueOf(cyclesText.getText()).equals(String.format("%d", 5) + " " + getString(R.string.cyclesString)))) ||
                    (position == 3 && String.valueOf(cyclesText.getText()).equals(String.format("%d", 4) + " " + getString(R.string.cyclesString)))){
                int textColor = PrefsUtil.parseThemeColor(getContext(), R.attr.listHighlightColor);
                timeText.setTextColor(textColor);
                alarmIcon.setColorFilter(textColor);
                listHighlightDrawable.setColors(colors);

            }
            else {
                // Non-highlighted rows get the secondary text color in the same gradient shape,
                // which also undoes a highlight left on a recycled view.
                int textColor = PrefsUtil.parseThemeColor(getContext(), android.R.attr.textColorSecondary);
                int[] colors1 = new int[] {
                        android.support.v4.b.a_2.c(getContext(), R.color.listHighlightGradientColor),
                        textColor,
                        android.support.v4.b.a_2.c(getContext(), R.color.listHighlightGradientColor)};

                int textColor1 = PrefsUtil.parseThemeColor(getContext(), android.R.attr.textColorSecondary);
                timeText.setTextColor(textColor1);
                alarmIcon.setColorFilter(textColor1);
                listHighlightDrawable.setColors(colors1);
            }

            TextView sleepPeriodText = (TextView) convertView.findViewById(R.id.cycleItem_sleepSpan);
            sleepPeriodText.setText(item.fourth);

            // Animate each View only first time
            if(!animatedItems[position])
            {
                // The flag is set before the animation starts, so scrolling a row back into view
                // does not replay it.
                animatedItems[position] = true;

                // Set the animation on convertView and give it a delay of 50ms times the position of the view
                Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
                // The delay grows with the position: row 0 starts at once and row 3 after 150 ms,
                // so the rows appear one after another.
                animation.setStartOffset(position * 50);
                convertView.startAnimation(animation);
            }
            return convertView;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored; the result code and data are not checked.
        if (requestCode == alarmRequestCode) {
            alarmRequested = true;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Locate MenuItem with ShareActionProvider
        MenuItem item = menu.findItem(R.id.menu_item_share);

        // Fetch and store ShareActionProvider
        shareActionProvider = (ShareActionProvider) l.b(item);
        // A plain-text send intent with a fixed address, attached to the share action so the menu
        // can offer share targets.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.zentevia.sleepcalculator");
        shareActionProvider.setShareIntent(shareIntent);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Settings and About open this app's own screens.
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.action_about){
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.action_settings1){

            // Opens the settings screen of an external library in a new task, clearing activities
            // above it and keeping it out of the recents list.
            Intent calldoradoIntent = new Intent(this, com.calldorado.android.ui.SettingsActivity.class);
            calldoradoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(calldoradoIntent);

        } else if (id == R.id.action_settings2){
            // Opens the terms page in a browser; startActivity is called without checking whether
            // any app can handle the view intent.
            Intent browserIntent = new Intent();
            browserIntent.setAction(Intent.ACTION_VIEW);
            browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            browserIntent.setData(Uri.parse("http://publisher.example/terms-conditions/"));
            startActivity(browserIntent);
        }



        // The superclass result is returned for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only Scoop related
        SharedPreferences prefsScoop = PreferenceManager.getDefaultSharedPreferences(this);
        // The flavor is read again on every resume, so a change made in another screen is detected
        // when the user comes back.
        resumedFlavor = prefsScoop.getInt("com.ftinc.scoop.preference.FLAVOR_KEY", 0);
        if(createdFlavor != resumedFlavor) {
            // Recreate shortly after resuming to apply the changed flavor
            final Handler handler = new Handler();
            // The recreate call is posted with a 1 ms delay instead of running directly, so it
            // happens after onResume has returned.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Calling the superclass method directly builds the activity again with the
                    // new flavor, and onCreate stores that flavor as createdFlavor.
                    CyclesActivity.super.recreate();
                }
            }, 1);

        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
