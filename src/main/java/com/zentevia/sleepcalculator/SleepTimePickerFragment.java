/*
 * Shows a time picker preset to the current time, titled from the fragment arguments and described
 * using the stored time-to-sleep minutes. Once a time is set, it starts CyclesActivity with that
 * time. b() builds the dialog and saves the "scenario" argument, which onTimeSet later packs with
 * the picked hour and minute through PrefsUtil.timeBundle, so b() must run before a time is set.
 */
package com.zentevia.sleepcalculator;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.h;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import app.prefs.PrefsUtil;

import java.util.Calendar;

public final class SleepTimePickerFragment extends h implements TimePickerDialog.OnTimeSetListener {
    /**
     * Last picked hour of day (0-23), set in onTimeSet; the locals of the same name in b() shadow
     * these fields.
     */
    public int hour;
    public int minute;
    /**
     * Read from the arguments in b() and reused in onTimeSet.
     */
    private String scenario;

    PrefsUtil extrasBuilder = new PrefsUtil();

    @Override
    public final Dialog b() {
        // Use the current time as the default values for the sleepTimePicker
        Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY is the 24-hour value, so 9:40 PM presets the picker to 21 and 40.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // The arguments must carry "timePickerTitle" and "scenario"; a missing key yields null.
        Bundle args = p;
        String timePickerTitle = args.getString("timePickerTitle");
        scenario = args.getString("scenario");

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(g());
        // The stored value must be a decimal integer, because it is parsed below; the settings
        // screens replace non-digit input with "14".
        String timeToSleepString = preferences.getString("preferences_time_to_sleep", "preferences_title");

        // Create the timePicker dialog
        TimePickerDialog sleepTimePicker = new TimePickerDialog(g(), this, hour, minute,
                DateFormat.is24HourFormat(g()));

        View customViewTitle = g().getLayoutInflater().inflate(R.layout.timepicker_customtitle_layout, null);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The Cancel label comes from the cancelButton string; the listener acts only on the
            // negative button, cancelling and then dismissing the dialog.
            sleepTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, a(R.string.cancelButton),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel button for devices below API 21
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialog.cancel();
                            dialog.dismiss();
                        }
                    }
            });
        }

        // Set Title
        TextView timePickerTitle_TextView = (TextView) customViewTitle
                .findViewById(R.id.timepickertitle_custom_layout);
        timePickerTitle_TextView.setText(timePickerTitle);

        // Set Description
        String description = a(R.string.sleepTime_noticeTimepickerScreen);
        TextView timePickerDescription_TextView = (TextView) customViewTitle
                .findViewById(R.id.timepickerdescription_custom_layout);

		// Give the description more lines for German and French in portrait
        String systemLan = Resources.getSystem().getConfiguration().locale.getLanguage();
        // The test uses the system configuration's language, not a language chosen in the app's
        // settings.
        if ((systemLan.equals("de") || systemLan.equals("fr")) &&
                Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            timePickerDescription_TextView.setMinLines(3);
        }
        // The description is a format string that receives the stored minutes as an int, e.g. "14"
        // is parsed to 14.
        timePickerDescription_TextView.setText(String.format(description,
                Integer.parseInt(timeToSleepString)));

        sleepTimePicker.setCustomTitle(customViewTitle);
        // getButton returns the positive button only after the dialog is built, so the relabel
        // waits until it is shown.
        sleepTimePicker.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button okButton = sleepTimePicker.getButton(DialogInterface.BUTTON_POSITIVE);
                okButton.setText(R.string.calculateButton);
            }
        });

        return sleepTimePicker;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
        minute = minutes;
        hour = hourOfDay;

        // Only a picker still on screen opens CyclesActivity; otherwise only the fields are
        // updated.
        if (view.isShown()) {
            Intent i = new Intent(g(), CyclesActivity.class);
            // The extras hold the scenario saved in b() plus the picked time, e.g. 22 and 30 for
            // 10:30 PM.
            Bundle extras = PrefsUtil.timeBundle(scenario, hour, minute);
            i.putExtras(extras);
            a(i);
        }
    }
}
