// Stand-in for the Calldorado icon-font view: shows the icon's name as text.
package com.calldorado.android.ui.views;

import android.content.Context;
import android.widget.TextView;

public class SvgFontView extends TextView {

    public SvgFontView(Context context) {
        super(context);
    }

    public void setIcon(String name) {
        setText(name);
    }

    public void setSize(int size) {
        setTextSize(size);
    }
}
