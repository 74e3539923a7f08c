// Stand-in for the material date-time picker's clock face: the framework TimePicker.
package com.wdullaer.materialdatetimepicker.time;

import android.content.Context;

public class RadialPickerLayout extends android.widget.TimePicker {
    public RadialPickerLayout(Context context) {
        super(context);
    }
}
