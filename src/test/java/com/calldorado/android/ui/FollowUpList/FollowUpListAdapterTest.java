/*
 * Drives FollowUpListAdapter.getView on a real CallerIdActivity to check which view each item type
 * gets and how it is filled. The cases cover plain and header rows, the row that shows the
 * activity's header text, the banner row holding the activity's ad view, and re-engagement rows
 * with a bitmap or with an icon and text. The last test passes rows of one type back as
 * convertView for items of another type and checks that nothing carries over.
 */
package com.calldorado.android.ui.FollowUpList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;

import app.data.FollowUpItem;
import app.data.AdProvider;

import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.CallerIdActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowUpListAdapterTest {
    private CallerIdActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through its lifecycle, so its views and theme attributes
        // exist before getView runs.
        activity = Robolectric.buildActivity(CallerIdActivity.class).setup().get();
    }

    private static FollowUpItem item(int type, String icon, String text) {
        FollowUpItem item = new FollowUpItem();
        item.type = type;
        item.svgFontIcon = icon;
        item.text = text;
        return item;
    }

    private FollowUpListAdapter adapter(FollowUpItem... items) {
        // A mutable copy, because Arrays.asList gives a list of fixed size.
        return new FollowUpListAdapter(activity, new ArrayList<>(Arrays.asList(items)));
    }

    @Test
    public void itemRowsShowIconAndTextHeaderRowsAndCallerHeader() {
        FollowUpListAdapter adapter = adapter(item(5, "phone", "Call back"),
                item(180, "star", "Header"), item(100, "user", "Own text"));
        XMLAttributes colours = XMLAttributes.a(activity);

        // A null convertView makes the adapter build a new row.
        FollowUpListItemView plain = (FollowUpListItemView) adapter.getView(0, null, null);
        assertEquals(View.VISIBLE, plain.getSvgFontView().getVisibility());
        assertEquals("phone", plain.getSvgFontView().getText().toString());
        assertEquals("Call back", plain.getTextHeaderView().getText().toString());
        // This row type keeps the description hidden.
        assertEquals(View.GONE, plain.getTextDescriptionView().getVisibility());

        FollowUpListItemView header = (FollowUpListItemView) adapter.getView(1, null, null);
        // INVISIBLE rather than GONE keeps the icon's space, so the header text starts where it
        // does in rows that have an icon; the text uses colour am.
        assertEquals(View.INVISIBLE, header.getSvgFontView().getVisibility());
        assertEquals(colours.am, header.getTextHeaderView().getCurrentTextColor());

        // The type-100 row takes its text from the activity's header field at getView time, not
        // from the item.
        activity.header = "Jane Doe";
        FollowUpListItemView caller = (FollowUpListItemView) adapter.getView(2, null, null);
        assertEquals("Jane Doe", caller.getTextHeaderView().getText().toString());
        activity.header = null;
        caller = (FollowUpListItemView) adapter.getView(2, null, null);
        // A null header shows as empty text instead of the item's own text.
        assertEquals("", caller.getTextHeaderView().getText().toString());
    }

    @Test
    public void bannerRowHoldsTheAdViewAndTakesItFromAnEarlierRow() {
        FollowUpListAdapter adapter = adapter(item(200, null, null));
        FrameLayout ad = new FrameLayout(activity);
        // The banner row is requested after h wraps the test's ad and i is true.
        activity.h = new AdProvider(ad);
        activity.i = true;

        BannerViewSimple first = (BannerViewSimple) adapter.getView(0, null, null);
        assertSame(ad, first.getAdviewContainer().getChildAt(0));
        // A view can have only one parent, so building a second banner row must move the ad out of
        // the first; the checks below show it moved and was not copied.
        BannerViewSimple second = (BannerViewSimple) adapter.getView(0, null, null);
        assertEquals(0, first.getAdviewContainer().getChildCount());
        assertEquals(1, second.getAdviewContainer().getChildCount());
        assertSame(ad, second.getAdviewContainer().getChildAt(0));

        // With no provider the banner row is still built, just empty.
        activity.h = null;
        BannerViewSimple empty = (BannerViewSimple) adapter.getView(0, null, null);
        assertEquals(0, empty.getAdviewContainer().getChildCount());
    }

    @Test
    public void reEngagementRowShowsBitmapOrIconAndText() {
        FollowUpItem banner = item(210, "gift", "Come back");
        banner.isBanner = true;
        banner.bannerBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Same type, but without the banner flag, showing that the flag decides between the image
        // and the icon with text.
        FollowUpListAdapter adapter = adapter(banner, item(210, "gift", "Come back"));

        ReEngagementItemView withBitmap = (ReEngagementItemView) adapter.getView(0, null, null);
        assertEquals(View.VISIBLE, withBitmap.getBannerImageView().getVisibility());
        // The very bitmap from the item must be shown, not a copy.
        assertSame(banner.bannerBitmap, ((BitmapDrawable) withBitmap.getBannerImageView().getDrawable()).getBitmap());
        assertEquals(View.GONE, withBitmap.getSvgFontView().getVisibility());
        assertEquals(View.GONE, withBitmap.getTextHeaderView().getVisibility());

        ReEngagementItemView plain = (ReEngagementItemView) adapter.getView(1, null, null);
        assertEquals(View.GONE, plain.getBannerImageView().getVisibility());
        // Without a bitmap the image view holds no drawable at all.
        assertNull(plain.getBannerImageView().getDrawable());
        assertEquals("gift", plain.getSvgFontView().getText().toString());
        assertEquals("Come back", plain.getTextHeaderView().getText().toString());
    }

    @Test
    public void recycledRowsShowTheNewItem() {
        FollowUpItem banner = item(210, null, null);
        banner.isBanner = true;
        FollowUpListAdapter adapter = adapter(item(180, "star", "Header"), item(5, "phone", "Call"),
                banner, item(210, "gift", "Come back"), item(200, null, null));
        XMLAttributes colours = XMLAttributes.a(activity);

        View row = adapter.getView(0, null, null);
        // A header row is passed back for a plain item: the icon must be visible again and the
        // text colour aM, so header state is reset.
        FollowUpListItemView item = (FollowUpListItemView) adapter.getView(1, row, null);
        assertEquals(View.VISIBLE, item.getSvgFontView().getVisibility());
        assertEquals("phone", item.getSvgFontView().getText().toString());
        assertEquals("Call", item.getTextHeaderView().getText().toString());
        assertEquals(colours.aM, item.getTextHeaderView().getCurrentTextColor());

        row = adapter.getView(2, null, null);
        // A banner-image row reused for a plain re-engagement item must hide the image and show
        // the icon and header again.
        ReEngagementItemView reEngagement = (ReEngagementItemView) adapter.getView(3, row, null);
        assertEquals(View.GONE, reEngagement.getBannerImageView().getVisibility());
        assertEquals(View.VISIBLE, reEngagement.getSvgFontView().getVisibility());
        assertEquals(View.VISIBLE, reEngagement.getTextHeaderView().getVisibility());

        activity.i = true;
        activity.h = new AdProvider(new FrameLayout(activity));
        // A banner row built with one ad is reused after the provider changed to a new ad.
        row = adapter.getView(4, null, null);
        FrameLayout newAd = new FrameLayout(activity);
        activity.h = new AdProvider(newAd);
        BannerViewSimple bannerRow = (BannerViewSimple) adapter.getView(4, row, null);
        // The reused row holds only the new ad; the old one was removed, not kept next to it.
        assertEquals(1, bannerRow.getAdviewContainer().getChildCount());
        assertSame(newAd, bannerRow.getAdviewContainer().getChildAt(0));
    }
}
