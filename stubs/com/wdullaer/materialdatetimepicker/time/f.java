// Stand-in for the material date-time picker's TimePickerDialog: a framework dialog fragment with a title, a notice, the picker and an OK button.
package com.wdullaer.materialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class f extends DialogFragment {
    /** The listener, the title, the notice and the OK text. */
    public c_2 a;
    public String c;
    public String d_3;
    public String e_3;
    private int hour;
    private int minute;
    private boolean is24Hour;

    public static f a(c_2 listener, int hour, int minute, boolean is24Hour) {
        f picker = new f();
        picker.a = listener;
        picker.hour = hour;
        picker.minute = minute;
        picker.is24Hour = is24Hour;
        return picker;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            c = savedInstanceState.getString("title");
            d_3 = savedInstanceState.getString("notice");
            e_3 = savedInstanceState.getString("ok");
            hour = savedInstanceState.getInt("hour");
            minute = savedInstanceState.getInt("minute");
            is24Hour = savedInstanceState.getBoolean("is24Hour");
        }
        final RadialPickerLayout picker = new RadialPickerLayout(getActivity());
        picker.setIs24HourView(is24Hour);
        picker.setHour(hour);
        picker.setMinute(minute);
        TextView notice = new TextView(getActivity());
        notice.setText(d_3);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(notice);
        layout.addView(picker);
        // The dialog has only an OK button, while the library's TimePickerDialog also offers
        // Cancel.
        return new AlertDialog.Builder(getActivity())
                .setTitle(c)
                .setView(layout)
                .setPositiveButton(e_3, (dialog, which) -> a.a(picker, picker.getHour(), picker.getMinute()))
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", c);
        outState.putString("notice", d_3);
        outState.putString("ok", e_3);
        outState.putInt("hour", hour);
        outState.putInt("minute", minute);
        outState.putBoolean("is24Hour", is24Hour);
    }

    /** The picker's callback. */
    public interface c_2 {
        void a(RadialPickerLayout view, int hourOfDay, int minute);
    }
}
