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

import app.data.z15;
import app.data.z3k;
import app.data.zk3;
import app.data.Logger;

import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.CallerIdActivity;
import com.calldorado.android.ui.views.SvgFontView;

import java.util.ArrayList;

/**
 * Adapter for a list that mixes three kinds of row, chosen from each item's d. A d of 210 gives a
 * re-engagement row, 200 gives a banner row, and any other value gives a plain item row.
 */
public class FollowUpListAdapter extends BaseAdapter {
    private static final String TAG = FollowUpListAdapter.class.getSimpleName();
    /**
     * This is read once, at construction. Every bind then takes the ad provider, the in-list flag
     * and the header text for d == 100 rows from it.
     */
    private CallerIdActivity callerIdActivity = CallerIdActivity.a();

    private FollowUpListItemCallback listener;
    private Context context;


    private ArrayList<z3k> items;


    public FollowUpListAdapter(Context context, ArrayList<z3k> dataset) {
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
        return position;
    }

    /**
     * The result must stay within 0..2 to match getViewTypeCount. ListView only passes back a
     * convertView built for the same type, so a recycled holder always carries the fields for its
     * own kind.
     */
    @Override
    public int getItemViewType(int position) {
        z3k it = items.get(position);
        if(it.d == 210){
            return 2;
        }

        return it.d == 200 ? 1 : 0 ;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        int rowType = getItemViewType(position);
        ViewHolder holder;

        // Only a fresh view fills the holder, and the fields for the other two kinds stay null.
        if (convertView == null) {
            View view = null;
            holder = new ViewHolder();
            if (rowType == 1) {
                view = new BannerViewSimple(context);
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

        final z3k item = (z3k) getItem(position);


        // Recycled rows keep their earlier state, so both branches set the icon visibility and
        // header colour again.
        if (rowType == 0) {
            if (item.d == 180) {
                holder.svgFontView.setVisibility(View.INVISIBLE);
                holder.textHeader.setTextColor(XMLAttributes.a(context).am);
                convertView.setBackgroundColor(XMLAttributes.a(context).Z);
            } else {
                holder.svgFontView.setVisibility(View.VISIBLE);
                z15.a(context, convertView, false);

                holder.textHeader.setTextColor(XMLAttributes.a(context).aM);
            }

            if(item.b != null && !TextUtils.isEmpty(item.b)) {
                Logger.debug(TAG, "item.getSvgFontIcon())=" + item.b);
                holder.svgFontView.setIcon(item.b);
                holder.svgFontView.setTextColor(XMLAttributes.a(context).R);
                holder.svgFontView.setSize(30);
            }

            Logger.debug(TAG, "item=" + item.toString());
            if (item.c != null && !TextUtils.isEmpty(item.c)) {
                // Rows with d == 100 show the header from callerIdActivity.c(0), or an empty
                // string if that is null, instead of their own c.
                if (item.d == 100 ) {
                    holder.textDescription.setVisibility(View.GONE);

                    holder.textHeader.setText(callerIdActivity.c(0) == null ? "":callerIdActivity.c(0));
                } else {
                    holder.textDescription.setVisibility(View.GONE);
                    holder.textHeader.setText(item.c);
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
                zk3 adProvider = callerIdActivity.h;
                if (adProvider != null) {

                    ViewGroup adView = adProvider.a();
                    if (adView != null) {
                        Logger.debug(TAG, "adView different from null");

                        if (callerIdActivity.i) {
                            Logger.debug(TAG, "inlist");

                            // A view can have only one parent, and addView throws if it already
                            // has one. The shared ad view is therefore detached from its last
                            // container, which may be another recycled row, before it is added
                            // here.
                            ViewGroup adParent = (ViewGroup) adView.getParent();
                            if (adParent != null) {
                                adParent.removeView(adView);
                            }

                            // Clearing the container first means it never holds more than one ad
                            // view.
                            holder.adviewContainer.removeAllViews();
                            holder.adviewContainer.addView(adView);
                        }
                    }
                }
            }else if(rowType==2){
                // When e is set, the row shows only the bitmap; otherwise it shows only the icon
                // and header. Every visibility is set in both branches because rows are recycled.
                if(item.e){
                    holder.reEngagementSvgFontView.setVisibility(View.GONE);
                    holder.reEngagementTextHeader.setVisibility(View.GONE);
                    holder.bannerImageView.setVisibility(View.VISIBLE);
                    if(item.f != null){
                        holder.bannerImageView.setImageBitmap(item.f);
                    }
                }else {
                    z15.a(context, holder.itemRow, false);
                    holder.reEngagementSvgFontView.setVisibility(View.VISIBLE);
                    holder.reEngagementTextHeader.setVisibility(View.VISIBLE);
                    holder.bannerImageView.setVisibility(View.GONE);

                    if (item.b != null) {
                        holder.reEngagementSvgFontView.setIcon(item.b);
                        holder.reEngagementSvgFontView.setTextColor(XMLAttributes.a(context).R);
                        holder.reEngagementSvgFontView.setSize(30);
                    }

                    if (item.c != null && !TextUtils.isEmpty(item.c)) {
                        holder.reEngagementTextHeader.setTextColor(XMLAttributes.a(context).aM);
                        holder.reEngagementTextHeader.setText(item.c);
                    }
                }
            }
        }


        return convertView;
    }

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
