/*
 * Binds a list of FollowUpItem objects to list rows, picking one of three row layouts from each
 * item's type. The ListView calls getItemViewType and getViewTypeCount to decide which recycled
 * rows it may reuse, then calls getView. getView builds a row and its ViewHolder only when no
 * recycled view is passed in; otherwise it reads the holder back from the row's tag. Plain rows
 * are styled from XMLAttributes for the stored context, while banner rows take a shared ad view
 * from the CallerIdActivity instance captured when the adapter is created. The list is kept by
 * reference, so the next getCount or getView call sees any change to it.
 */
package com.calldorado.android.ui.FollowUpList;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.AdProvider;
import app.data.FollowUpItem;
import app.data.RowBackground;
import app.data.Logger;

import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.CallerIdActivity;
import com.calldorado.android.ui.views.SvgFontView;

import java.util.ArrayList;

/**
 * Adapter for a list that mixes three kinds of row, chosen from each item's type. A type of 210
 * gives a re-engagement row, 200 gives a banner row, and any other value gives a plain item row.
 */
public class FollowUpListAdapter extends BaseAdapter {
    private static final String TAG = FollowUpListAdapter.class.getSimpleName();
    /**
     * This is read once, at construction. Every bind then takes the ad provider, the in-list flag
     * and the header text for type 100 rows from it.
     */
    private CallerIdActivity callerIdActivity = CallerIdActivity.a();

    private FollowUpListItemCallback listener;
    private Context context;


    /**
     * Positions from the ListView index straight into this list, so they stay between 0 and size
     * minus 1 only while the list and the ListView agree on its size.
     */
    private ArrayList<FollowUpItem> items;


    /**
     * The dataset is dereferenced for the log line, so a null list throws NullPointerException
     * here rather than later.
     */
    public FollowUpListAdapter(Context context, ArrayList<FollowUpItem> dataset) {
        super();
        Logger.debug(TAG, "dataset.size = " + dataset.size());
        this.context = context;
        this.items = dataset;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so a row's id changes whenever items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Traced: type 210 gives 2, type 200 gives 1, and types such as 100 or 180 give 0; these
        // three values are the only ones returned, matching getViewTypeCount.
        FollowUpItem it = items.get(position);
        if(it.type == 210){
            return 2;
        }

        return it.type == 200 ? 1 : 0 ;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns; ListView keeps a
        // separate recycle pool for each row type.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        int rowType = getItemViewType(position);
        ViewHolder holder;

        // ListView recycles only views of the same view type, so the holder found in a recycled
        // row's tag has the fields this row type needs.
        if (convertView == null) {
            View view = null;
            holder = new ViewHolder();
            if (rowType == 1) {
                view = new BannerViewSimple(context);
                // A banner row fills only adviewContainer; every other holder field stays null and
                // is never read for row type 1.
                holder.adviewContainer = ((BannerViewSimple) view).getAdviewContainer();

            }else if(rowType == 2){
                view = new ReEngagementItemView(context);
                holder.itemRow = ((ReEngagementItemView) view).getItemRow();
                holder.reEngagementSvgFontView = ((ReEngagementItemView) view).getSvgFontView();
                holder.reEngagementTextHeader = ((ReEngagementItemView) view).getTextHeaderView();
                holder.bannerImageView = ((ReEngagementItemView) view).getBannerImageView();
            }else {
                view = new FollowUpListItemView(context);

                holder.svgFontView = ((FollowUpListItemView) view).getSvgFontView();
                holder.textHeader = ((FollowUpListItemView) view).getTextHeaderView();
                holder.textDescription = ((FollowUpListItemView) view).getTextDescriptionView();
            }

            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final FollowUpItem item = (FollowUpItem) getItem(position);


        if (rowType == 0) {
            // Type 180 hides the icon with INVISIBLE, so its space is kept, and uses its own
            // colours. The else branch sets visibility, background and text colour back, which is
            // needed because a recycled row may last have shown a 180 item.
            if (item.type == 180) {
                holder.svgFontView.setVisibility(View.INVISIBLE);
                holder.textHeader.setTextColor(XMLAttributes.a(context).am);
                convertView.setBackgroundColor(XMLAttributes.a(context).Z);
            } else {
                holder.svgFontView.setVisibility(View.VISIBLE);
                RowBackground.set(context, convertView, false);

                holder.textHeader.setTextColor(XMLAttributes.a(context).aM);
            }

            // A null or empty icon leaves the icon view as it was, which for a recycled row is the
            // previous item's icon.
            if(item.svgFontIcon != null && !TextUtils.isEmpty(item.svgFontIcon)) {
                Logger.debug(TAG, "item.getSvgFontIcon())=" + item.svgFontIcon);
                holder.svgFontView.setIcon(item.svgFontIcon);
                holder.svgFontView.setTextColor(XMLAttributes.a(context).R);
                holder.svgFontView.setSize(30);
            }

            Logger.debug(TAG, "item=" + item.toString());
            if (item.text != null && !TextUtils.isEmpty(item.text)) {
                // Rows of type 100 show the header from callerIdActivity.c(0), or an empty
                // string if that is null, instead of their own text.
                if (item.type == 100 ) {
                    holder.textDescription.setVisibility(View.GONE);

                    holder.textHeader.setText(callerIdActivity.c(0) == null ? "":callerIdActivity.c(0));
                } else {
                    holder.textDescription.setVisibility(View.GONE);
                    holder.textHeader.setText(item.text);
                }
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        FollowUpListItemCallback callback = listener;
                    }

                }
            });
        } else {

            if (rowType == 1) {
                // The ad view is shared through callerIdActivity.h rather than created per row.
                // Android throws IllegalStateException when a view that already has a parent is
                // added elsewhere, so the view is first removed from its current parent. The
                // container is cleared so it ends up holding only this one view.
                AdProvider adProvider = callerIdActivity.h;
                if (adProvider != null) {

                    ViewGroup adView = adProvider.getAdView();
                    if (adView != null) {
                        Logger.debug(TAG, "adView different from null");

                        // When callerIdActivity.i is false nothing is attached, and the container
                        // keeps whatever it held before.
                        if (callerIdActivity.i) {
                            Logger.debug(TAG, "inlist");

                            ViewGroup adParent = (ViewGroup) adView.getParent();
                            if (adParent != null) {
                                adParent.removeView(adView);
                            }

                            holder.adviewContainer.removeAllViews();
                            holder.adviewContainer.addView(adView);
                        }
                    }
                }
            }else if(rowType==2){
                // When isBanner is set, the row shows only the bitmap; otherwise it shows only the
                // icon and header. Every visibility is set in both branches because rows are recycled.
                if(item.isBanner){
                    holder.reEngagementSvgFontView.setVisibility(View.GONE);
                    holder.reEngagementTextHeader.setVisibility(View.GONE);
                    holder.bannerImageView.setVisibility(View.VISIBLE);
                    // With a null bitmap the image view keeps the bitmap it last showed.
                    if(item.bannerBitmap != null){
                        holder.bannerImageView.setImageBitmap(item.bannerBitmap);
                    }
                }else {
                    // The background goes on the inner itemRow, not on convertView as it does for
                    // plain rows.
                    RowBackground.set(context, holder.itemRow, false);
                    holder.reEngagementSvgFontView.setVisibility(View.VISIBLE);
                    holder.reEngagementTextHeader.setVisibility(View.VISIBLE);
                    holder.bannerImageView.setVisibility(View.GONE);

                    // Unlike in plain rows, an empty icon string still reaches setIcon; only null
                    // is skipped.
                    if (item.svgFontIcon != null) {
                        holder.reEngagementSvgFontView.setIcon(item.svgFontIcon);
                        holder.reEngagementSvgFontView.setTextColor(XMLAttributes.a(context).R);
                        holder.reEngagementSvgFontView.setSize(30);
                    }

                    if (item.text != null && !TextUtils.isEmpty(item.text)) {
                        holder.reEngagementTextHeader.setTextColor(XMLAttributes.a(context).aM);
                        holder.reEngagementTextHeader.setText(item.text);
                    }
                }
            }
        }


        return convertView;
    }

    /**
     * One holder type serves all three row types; each row fills only its own group of fields.
     */
    static final class ViewHolder {
        SvgFontView svgFontView;
        TextView textHeader;
        TextView textDescription;
        LinearLayout adviewContainer;
        FrameLayout itemRow;
        SvgFontView reEngagementSvgFontView;
        TextView reEngagementTextHeader;
        ImageView bannerImageView;
    }
}
