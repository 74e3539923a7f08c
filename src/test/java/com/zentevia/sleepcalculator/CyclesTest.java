/*
 * Drives the four sleep scenarios from the main screen's time pickers into the cycles list, then
 * checks the list's times, labels and colours, the alarm dialog a row opens, and pull-to-refresh.
 * The static helpers build a cycles screen either straight from a PrefsUtil time bundle or from
 * the intent the main screen really started. They read rows by asking the list adapter for fresh
 * views. The 12/24-hour system setting is written before any screen is built, because the expected
 * strings depend on it. AppStartTest and SettingsTest reuse cycles, row and text.
 */
package com.zentevia.sleepcalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.prefs.PrefsUtil;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.f;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The four scenarios from the main screen to the cycles screen and its alarm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CyclesTest {

    /**
     * Writes the system 12/24-hour setting. With "24" the assertions expect padded times such as "
     * 7:00", and with "12" times such as "12:46 am". It must run before the screen formats its
     * list.
     */
    static void clock(String format) {
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.TIME_12_24, format);
    }

    /**
     * The scenario tests for scenario3 and scenario4 pass 0:00, and their assertions do not depend
     * on that time.
     */
    static CyclesActivity cycles(String scenario, int hour, int minute) {
        // The main screen writes the default settings that the cycles screen reads.
        Robolectric.buildActivity(SleepCalculator.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CyclesActivity.class)
                .putExtras(PrefsUtil.timeBundle(scenario, hour, minute));
        return Robolectric.buildActivity(CyclesActivity.class, intent).setup().get();
    }

    /**
     * A new view requested with nothing to reuse works for any position, including rows the list
     * has not laid out on screen.
     */
    static View row(CyclesActivity activity, int position) {
        ListView list = activity.findViewById(R.id.cyclesListView);
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the hour text of every row in adapter order; in the tests below the first row is the
     * one with the most cycles.
     */
    private static String[] times(CyclesActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.cyclesListView)).getAdapter();
        String[] times = new String[adapter.getCount()];
        for (int n = 0; n < times.length; n++) {
            times[n] = text(row(activity, n), R.id.cycleItem_hour);
        }
        return times;
    }

    /**
     * Pops the intent the given screen started and builds the cycles screen from it, so the test
     * checks the extras the main screen really sends.
     */
    private static CyclesActivity startedCycles(android.app.Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(CyclesActivity.class, started).setup().get();
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null when no view of that type is in the tree.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                T found = find(((ViewGroup) view).getChildAt(n), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The click shows its dialog only after the main looper runs, hence the idle before reading
     * the latest dialog. The cast holds on the default screen size, where a TimePickerDialog is
     * used.
     */
    private static TimePickerDialog openPicker(SleepCalculator main, int button) {
        main.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        return (TimePickerDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void wakeUpAtSevenOnSmallScreenListsBedtimes() {
        clock("24");
        SleepCalculator main = Robolectric.buildActivity(SleepCalculator.class).setup().get();
        TimePickerDialog picker = openPicker(main, R.id.scenario1Button);
        View title = shadowOf(picker).getCustomTitleView();
        assertEquals("I want to wake up at", text(title, R.id.timepickertitle_custom_layout));
        assertEquals("It takes about 14 minutes to fall asleep.", text(title, R.id.timepickerdescription_custom_layout));
        // Trace: waking at 7:00 with 14 minutes to fall asleep and 90-minute cycles, seven cycles
        // need 7 × 90 + 14 = 644 minutes, or 10h44m, so the first bedtime is 20:16; each later row
        // is 90 minutes later.
        picker.updateTime(7, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        CyclesActivity cycles = startedCycles(main);
        assertEquals("To wake up at  7:00, go to bed at one of these times:",
                ((TextView) cycles.findViewById(R.id.sleepInfoTop)).getText().toString());
        assertArrayEquals(new String[] {"20:16", "21:46", "23:16", " 0:46", " 2:16", " 3:46", " 5:16"}, times(cycles));
        int highlight = PrefsUtil.parseThemeColor(cycles, R.attr.listHighlightColor);
        // Only rows 1 to 3, the six, five and four cycle rows, may use the highlight colour; every
        // other row must not.
        for (int n = 0; n < 7; n++) {
            TextView time = row(cycles, n).findViewById(R.id.cycleItem_hour);
            assertEquals("row " + n, n >= 1 && n <= 3, time.getCurrentTextColor() == highlight);
        }
    }

    @Test
    public void cycleLengthOfEightyCountsWholeMinutes() {
        clock("24");
        // Stored before the main screen starts, so it reads 80 and 20 instead of writing the
        // defaults.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("preferences_cycle_length", "80").putString("preferences_time_to_sleep", "20").commit();
        SleepCalculator main = Robolectric.buildActivity(SleepCalculator.class).setup().get();
        TimePickerDialog picker = openPicker(main, R.id.scenario2Button);
        // Trace: going to bed at 22:10 and falling asleep after 20 minutes starts sleep at 22:30.
        // Seven 80-minute cycles add 9h20m, giving 7:50, and row 3 with four cycles gives 5h20m
        // and 3:50.
        picker.updateTime(22, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        CyclesActivity cycles = startedCycles(main);
        assertArrayEquals(new String[] {" 7:50", " 6:30", " 5:10", " 3:50", " 2:30", " 1:10", "23:50"}, times(cycles));
        assertEquals("Sleep for 5h20m", text(row(cycles, 3), R.id.cycleItem_sleepSpan));
    }

    /**
     * On the w480dp-h800dp configuration the main screen shows a picker fragment tagged
     * "timePickerKitKat" instead of a TimePickerDialog, so this test reaches the picker through
     * the fragment manager.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void goToBedAtElevenOnLargeScreenSurvivesRecreation() {
        clock("24");
        ActivityController<SleepCalculator> controller = Robolectric.buildActivity(SleepCalculator.class).setup();
        controller.get().findViewById(R.id.scenario2Button).performClick();
        ShadowLooper.idleMainLooper();
        f picker = (f) controller.get().getFragmentManager().findFragmentByTag("timePickerKitKat");
        assertEquals("I want to go to bed at", picker.c);
        assertEquals("It takes about 14 minutes to fall asleep.", picker.d_3);

        // recreate destroys and rebuilds the activity, so the picker is looked up again by tag in
        // the new activity's fragment manager rather than reused from before.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        SleepCalculator main = controller.get();
        f restored = (f) main.getFragmentManager().findFragmentByTag("timePickerKitKat");
        assertSame(main, restored.a);
        AlertDialog dialog = (AlertDialog) restored.getDialog();
        // The restored dialog is not a TimePickerDialog, so the time is set on the
        // RadialPickerLayout found in its view tree.
        RadialPickerLayout clock = find(dialog.getWindow().getDecorView(), RadialPickerLayout.class);
        clock.setHour(23);
        clock.setMinute(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Trace: a bedtime of 23:00 plus 14 minutes starts sleep at 23:14, and seven 90-minute
        // cycles add 10h30m, giving 9:44.
        assertArrayEquals(new String[] {" 9:44", " 8:14", " 6:44", " 5:14", " 3:44", " 2:14", " 0:44"},
                times(startedCycles(main)));
    }

    @Test
    public void sleepNowAndNapNowCountFromNow() {
        // scenario3 and scenario4 count from the current time, so only row counts and spans are
        // asserted, not clock times.
        CyclesActivity sleep = cycles("scenario3", 0, 0);
        assertEquals(7, times(sleep).length);
        assertEquals("7 cycles", text(row(sleep, 0), R.id.cycleItem_nrCycles));
        // Seven cycles of the default 90 minutes give 10h30m. The last row, one cycle, is labelled
        // as a nap of 1h30m.
        assertEquals("Sleep for 10h30m", text(row(sleep, 0), R.id.cycleItem_sleepSpan));
        assertEquals("Nap for 1h30m", text(row(sleep, 6), R.id.cycleItem_sleepSpan));

        CyclesActivity nap = cycles("scenario4", 0, 0);
        // The nap scenario lists three rows: one full cycle first, then naps of 30 and 20 minutes.
        assertEquals(3, times(nap).length);
        assertEquals("1 cycle", text(row(nap, 0), R.id.cycleItem_nrCycles));
        assertEquals("Nap for 30m", text(row(nap, 1), R.id.cycleItem_sleepSpan));
        assertEquals("Nap for 20m", text(row(nap, 2), R.id.cycleItem_sleepSpan));
    }

    @Test
    public void upArrowLeadsBackToMainScreen() {
        CyclesActivity cycles = cycles("scenario3", 0, 0);
        // The framework handles Up after the screen's own onOptionsItemSelected, and navigates up
        // to the parent activity's intent; Robolectric's task manager does not move the task.
        assertTrue(shadowOf(cycles).clickMenuItem(android.R.id.home));
        assertEquals(new ComponentName(cycles, SleepCalculator.class), cycles.getParentActivityIntent().getComponent());
    }

    /**
     * The item id passed is the position itself. The dialog message puts a non-breaking space
     * before the time, and 24-hour times keep their leading padding space. After the positive
     * button and an idle, returns the next started intent, or null when the screen started
     * nothing.
     */
    private static Intent setAlarmFromRow(CyclesActivity cycles, int position, String message) {
        ListView list = cycles.findViewById(R.id.cyclesListView);
        list.performItemClick(row(cycles, position), position, position);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(cycles).getNextStartedActivity();
    }

    @Test
    public void tappingRowSetsAlarmInTwelveHourClock() {
        clock("12");
        // Registers a clock activity whose filter matches ACTION_SET_ALARM. CATEGORY_DEFAULT is
        // needed because implicit intents passed to startActivity only resolve to filters that
        // carry that category.
        ComponentName clockApp = new ComponentName("com.example.clock", "com.example.clock.SetAlarm");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(clockApp);
        IntentFilter setAlarm = new IntentFilter(AlarmClock.ACTION_SET_ALARM);
        setAlarm.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(clockApp, setAlarm);
        CyclesActivity cycles = cycles("scenario1", 7, 0);
        // In 12-hour mode the 0:46 bedtime shows as 12:46 am.
        assertEquals("12:46 am", text(row(cycles, 3), R.id.cycleItem_hour));

        Intent evening = setAlarmFromRow(cycles, 0, "Set an alarm for\u00a0 8:16 pm");
        assertEquals(AlarmClock.ACTION_SET_ALARM, evening.getAction());
        // Extras stay in 24-hour form whatever the display format: 8:16 pm is sent as hour 20, and
        // 12:46 am below as hour 0.
        assertEquals(20, evening.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(16, evening.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        assertEquals("Time to go to bed", evening.getStringExtra(AlarmClock.EXTRA_MESSAGE));
        // Setting an alarm also logs an analytics event labelled with the row's cycle count.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(item -> item.msg.contains(
                "category=Sleep Cycles, action=Set Alarm, label=7 cycles")));

        Intent midnight = setAlarmFromRow(cycles, 3, "Set an alarm for\u00a012:46 am");
        assertEquals(0, midnight.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(46, midnight.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
    }

    @Test
    public void withoutClockAppToastSaysSo() {
        clock("24");
        CyclesActivity cycles = cycles("scenario2", 23, 0);
        // No activity handles ACTION_SET_ALARM in this test, so nothing is started and a toast
        // says so.
        assertNull(setAlarmFromRow(cycles, 0, "Set an alarm for\u00a0 9:44"));
        assertEquals("No clock app found to set the alarm", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullingDownRecomputesAndHidesSpinner() {
        CyclesActivity cycles = cycles("scenario4", 0, 0);
        ListView list = cycles.findViewById(R.id.cyclesListView);
        ListAdapter before = list.getAdapter();
        ViewGroup swipe = cycles.findViewById(R.id.swipeContainer);
        // Both events share the same time. A downward move of 290 pixels from the first touch is
        // what the assertions below rely on to start a refresh.
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 300, 0));

        // A refresh replaces the adapter with a new one instead of refilling it, and the new one
        // still has three nap rows.
        assertNotSame(before, list.getAdapter());
        assertEquals(3, list.getAdapter().getCount());
        // The refresh indicator is expected to be the container's last child. It stays visible
        // until the looper has run 300 ms of posted work.
        View spinner = swipe.getChildAt(swipe.getChildCount() - 1);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, spinner.getVisibility());
    }
}
