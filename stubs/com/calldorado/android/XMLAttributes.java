// Stand-in for the Calldorado theme colours: reads them from the context's theme.
package com.calldorado.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

public class XMLAttributes {
    public int am;
    public int Z;
    public int aM;
    public int R;

    public static XMLAttributes a(Context context) {
        XMLAttributes attributes = new XMLAttributes();
        attributes.am = color(context, android.R.attr.colorAccent, Color.rgb(0x00, 0x96, 0x88));
        attributes.Z = color(context, android.R.attr.colorBackground, Color.WHITE);
        attributes.aM = color(context, android.R.attr.textColorPrimary, Color.BLACK);
        attributes.R = color(context, android.R.attr.textColorSecondary, Color.GRAY);
        return attributes;
    }

    private static int color(Context context, int attr, int fallback) {
        TypedArray array = context.obtainStyledAttributes(new int[] {attr});
        try {
            return array.getColor(0, fallback);
        } finally {
            array.recycle();
        }
    }
}
