/*
 * Lists shopping sites in a RecyclerView with two row kinds: a site row, and a blank row for
 * entries hidden by search. There is no paging and no placeholder row. Every entry must be
 * non-null, because getItemViewType, search and clearSearch call methods on it without a check.
 * Taps on a site row reach the click listener with the position and COUPON_CLICK.
 */
package com.quavodex.jeet.app.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quavodex.jeet.app.Listener.BaseListener;
import com.quavodex.jeet.app.Listener.ListItemClickedButtonEnum;
import com.quavodex.jeet.app.Model.ShoppingBean;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Widgets.AppController;

import java.util.ArrayList;

public class ShoppingSitesAdapter extends RecyclerView.Adapter<ShoppingSitesAdapter.DataHolder> {
    Context context;
    ImageLoader mImageLoader;
    private ArrayList<ShoppingBean> mContentList;
    BaseListener.OnListItemButtonsClickListener mClickListener;
    private final int VIEW_ITEM = 1;
    private final int VIEW_BLANK = 0;

    public ShoppingSitesAdapter(Context ctx, ArrayList<ShoppingBean> contentData, BaseListener.OnListItemButtonsClickListener mClickListenerObj) {
        context = ctx;
        mContentList = contentData;
        mClickListener = mClickListenerObj;
        mImageLoader = AppController.getInstance().getImageLoader();


    }

    @Override
    public DataHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        DataHolder holder;
        View view;
        if (viewType == VIEW_ITEM) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.site_item, parent, false);
            // Any type other than VIEW_ITEM gets the blank layout, and getItemViewType only ever
            // returns the two codes.
            holder = new SiteHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.blank_item, parent, false);
            holder = new BlankHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final DataHolder holder, final int position) {
        // Blank rows carry no data, so only site rows are bound.
        if (holder instanceof SiteHolder) {
            SiteHolder holderObj = (SiteHolder) holder;

            holderObj.tvBrandName.setText(mContentList.get(position).getBrand_name());
            holderObj.tvBrandDetail.setText(mContentList.get(position).getText_shown());
            // The icon URL is loaded through the shared image loader, which handles fetching and
            // caching for the view.
            holderObj.ivBrandIcon.setImageUrl(mContentList.get(position).getImage_icon(), mImageLoader);
            holderObj.mCouponLinear.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mClickListener.onListItemButtonClick(position, ListItemClickedButtonEnum.COUPON_CLICK);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        ShoppingBean offer = mContentList.get(position);
        // There is no null branch here, unlike the paged adapters, so a null entry throws.
        return offer.isHidden() ? VIEW_BLANK : VIEW_ITEM;

    }


    /**
     * Matches brand name or website link, ignoring case. The link is matched but not shown in the
     * row, which shows brand and text_shown. An empty text matches every site, and a null brand or
     * link throws.
     */
    public void search(String searchText) {
        for (ShoppingBean sbb : mContentList) {
            if (sbb.getBrand_name().toLowerCase().contains(searchText.toLowerCase()) ||
                    sbb.getWebsite_link().toLowerCase().contains(searchText.toLowerCase())) {
                sbb.setIsHidden(false);
            } else
                sbb.setIsHidden(true);
        }
        // Rebinding everything makes each row re-read its hidden flag and swap layouts.
        this.notifyDataSetChanged();
    }

    /**
     * Unhides every site and rebinds, restoring the full list after a search.
     */
    public void clearSearch() {
        for (ShoppingBean sbb : mContentList) {
            sbb.setIsHidden(false);
        }
        this.notifyDataSetChanged();
    }

    public class SiteHolder extends DataHolder {
        public TextView tvBrandName, tvBrandDetail;
        public NetworkImageView ivBrandIcon;
        public LinearLayout mCouponLinear;

        public SiteHolder(View v) {
            super(v);
            tvBrandName = (TextView) v.findViewById(R.id.brand_name);
            tvBrandDetail = (TextView) v.findViewById(R.id.brand_detail);
            ivBrandIcon = (NetworkImageView) v.findViewById(R.id.brand_icon);
            // This layout uses coupon_linear as the tap target, while the other item layouts use
            // coupon_parent.
            mCouponLinear = (LinearLayout) v.findViewById(R.id.coupon_linear);
        }
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        public DataHolder(View v) {
            super(v);
        }


    }

    /**
     * Inflated from blank_item and left unbound, so a hidden site keeps its position without
     * showing content.
     */
    public class BlankHolder extends DataHolder {
        public BlankHolder(View v) {
            super(v);

        }
    }

}
