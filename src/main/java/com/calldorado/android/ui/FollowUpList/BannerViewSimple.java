/*
 * Builds the banner row in code as a frame with one full-width, centred container. The adapter
 * places the shared ad view inside it and reads the container back through its getter.
 */
package com.calldorado.android.ui.FollowUpList;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Banner row of the follow-up list: a container for the ad view.
 */
public class BannerViewSimple extends FrameLayout {
    private final LinearLayout adviewContainer;

    public BannerViewSimple(Context context) {
        super(context);
        adviewContainer = new LinearLayout(context);
        adviewContainer.setGravity(Gravity.CENTER);
        // Wrap-content height lets the row shrink to nothing when no ad view is placed in it.
        addView(adviewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getAdviewContainer() {
        return adviewContainer;
    }
}
