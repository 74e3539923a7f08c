/*
 * Builds the re-engagement row in code: an inner padded frame stacks the icon, the header and a
 * banner image over one another. The adapter shows either the icon and header or the image, and
 * reaches each part through its getter.
 */
package com.calldorado.android.ui.FollowUpList;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calldorado.android.ui.views.SvgFontView;

/**
 * Re-engagement row of the follow-up list: an icon and a header, or a banner image in their place.
 */
public class ReEngagementItemView extends FrameLayout {
    private final FrameLayout itemRow;
    private final SvgFontView svgFontView;
    private final TextView textHeaderView;
    private final ImageView bannerImageView;

    public ReEngagementItemView(Context context) {
        super(context);
        // 16 dp in pixels, used for the inner frame's padding and, tripled, for the header's start
        // margin.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        itemRow = new FrameLayout(context);
        itemRow.setPadding(padding, padding, padding, padding);

        svgFontView = new SvgFontView(context);
        itemRow.addView(svgFontView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));

        textHeaderView = new TextView(context);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        // A start margin of three paddings (48 dp) keeps the header text clear of the icon drawn
        // at the start edge.
        headerParams.setMarginStart(padding * 3);
        itemRow.addView(textHeaderView, headerParams);

        bannerImageView = new ImageView(context);
        // Keeps the bitmap's aspect ratio, so a full-width banner gets a matching height rather
        // than a fixed one.
        bannerImageView.setAdjustViewBounds(true);
        // Added last, so it draws above the icon and header if they are left visible.
        itemRow.addView(bannerImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addView(itemRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public FrameLayout getItemRow() {
        return itemRow;
    }

    public SvgFontView getSvgFontView() {
        return svgFontView;
    }

    public TextView getTextHeaderView() {
        return textHeaderView;
    }

    public ImageView getBannerImageView() {
        return bannerImageView;
    }
}
