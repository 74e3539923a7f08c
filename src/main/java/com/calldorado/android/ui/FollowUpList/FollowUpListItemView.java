/*
 * Builds the plain follow-up row in code as one horizontal line: an icon, a header that takes the
 * spare width, then a description sized to its text. The adapter reaches each child through its
 * getter to fill it in or hide it.
 */
package com.calldorado.android.ui.FollowUpList;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calldorado.android.ui.views.SvgFontView;

/**
 * Plain row of the follow-up list: an icon, a header and a description.
 */
public class FollowUpListItemView extends LinearLayout {
    private final SvgFontView svgFontView;
    private final TextView textHeaderView;
    private final TextView textDescriptionView;

    public FollowUpListItemView(Context context) {
        super(context);
        // 16 dp in pixels; at density 2.0 this is 32 px, used for the row padding and for the gap
        // after the icon.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding, padding, padding);

        svgFontView = new SvgFontView(context);
        svgFontView.setPadding(0, 0, padding, 0);
        addView(svgFontView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textHeaderView = new TextView(context);
        // Zero width with weight 1 makes the header fill whatever width the icon and the
        // description leave.
        addView(textHeaderView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        textDescriptionView = new TextView(context);
        addView(textDescriptionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public SvgFontView getSvgFontView() {
        return svgFontView;
    }

    public TextView getTextHeaderView() {
        return textHeaderView;
    }

    public TextView getTextDescriptionView() {
        return textDescriptionView;
    }
}
