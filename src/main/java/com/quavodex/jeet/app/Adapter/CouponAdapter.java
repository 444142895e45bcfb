/*
 * Shows offers in a paged RecyclerView with three row kinds: a full coupon row, an empty row for
 * offers hidden by search, and a progress row for a null list entry that acts as a loading
 * placeholder. The constructor attaches its own scroll listener to the given RecyclerView. When
 * the last visible row comes within five rows of the end and currentPage is below totalPage, the
 * listener calls the load-more callback once and sets loading. The caller must then append the
 * data, call updateCurrentPage and call setLoaded so that later scrolls can trigger again.
 */
package com.quavodex.jeet.app.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quavodex.jeet.app.Listener.BaseListener;
import com.quavodex.jeet.app.Listener.ListItemClickedButtonEnum;
import com.quavodex.jeet.app.Model.OfferBean;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Widgets.AppController;

import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.DataHolder> {
    Context context;
    ImageLoader mImageLoader;
    private ArrayList<OfferBean> mContentList;
    BaseListener.OnListItemButtonsClickListener mClickListener;
    /**
     * Set only when the RecyclerView already uses a LinearLayoutManager at construction time. The
     * scroll listener reads it without a check.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * These view type codes are returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_BLANK = 0;
    private final int VIEW_PROG = 2;
    private int totalItemCount;
    private int lastVisibleItem;
    private int currentPage;
    private int totalPage;
    /**
     * Set to true when a load-more is requested and cleared only by setLoaded, so each page
     * triggers the callback just once.
     */
    private boolean loading;
    /**
     * The number of rows before the end at which the next page is requested.
     */
    private int visibleThreshold = 5;
    private BaseListener.OnLoadMoreListener onLoadMoreListener;

    public CouponAdapter(Context ctx, ArrayList<OfferBean> contentData, BaseListener.OnListItemButtonsClickListener mClickListenerObj, int totalPage, RecyclerView recyclerView) {
        context = ctx;
        mContentList = contentData;
        mClickListener = mClickListenerObj;
        mImageLoader = AppController.getInstance().getImageLoader();
        this.totalPage = totalPage;
        // The layout manager must be set on the RecyclerView before this adapter is built, or
        // paging reads a null manager on the first scroll.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        recyclerView.addOnScrollListener(mScrollListener);

    }

    @Override
    public DataHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        DataHolder holder;
        View view;
        if (viewType == VIEW_ITEM) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.coupon_item, parent, false);

            // Hidden offers get a blank row rather than being removed, so positions stay aligned
            // with the backing list during search.
            holder = new CouponHolder(view);
        } else if (viewType == VIEW_BLANK) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.blank_item, parent, false);
            holder = new BlankHolder(view);
        } else {

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progress_item, parent, false);
            holder = new ProgressViewHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final DataHolder holder, final int position) {
        // Only coupon rows carry data. Blank and progress holders need no binding.
        if (holder instanceof CouponHolder) {
            CouponHolder holderObj = (CouponHolder) holder;
            holderObj.tvPreviewUrl.setText(mContentList.get(position).getPreview_url());
            holderObj.tvCategoryName.setText(mContentList.get(position).getCoupon_title());
            holderObj.ivImage.setImageUrl(mContentList.get(position).getStore_image(), mImageLoader);
            holderObj.mCouponLinear.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The position is captured at bind time and passed with COUPON_CLICK so the
                    // caller can look up the offer in its own list.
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
        OfferBean offer = mContentList.get(position);
        // A null entry becomes the progress row, a hidden offer becomes the blank row, and any
        // other entry is a normal coupon row.
        return offer != null ? (offer.isHidden() ? VIEW_BLANK : VIEW_ITEM) : VIEW_PROG;
    }


    RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            totalItemCount = linearLayoutManager.getItemCount();
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // Example: with 20 items, the last visible position at 15, currentPage 1 and totalPage
            // 3, 20 <= 15 + 5 holds and loading is false, so the callback fires.
            if (currentPage < totalPage && !loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                // End has been reached
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
                // Loading is set even when no callback is registered, which blocks further
                // triggers until setLoaded is called.
                loading = true;
            }
        }
    };

    /**
     * Case-insensitive substring match on title or preview URL. An empty search text matches every
     * item and shows them all. A null loading placeholder is skipped; a null title or URL throws
     * here.
     */
    public void search(String searchText) {
        for (OfferBean ofb : mContentList) {
            if (ofb == null) continue;
            if (ofb.getCoupon_title().toLowerCase().contains(searchText.toLowerCase()) ||
                    ofb.getPreview_url().toLowerCase().contains(searchText.toLowerCase())) {
                ofb.setIsHidden(false);
            } else
                ofb.setIsHidden(true);
        }
        // A full data-set change makes every row re-ask its view type, so rows swap between blank
        // and coupon layouts.
        this.notifyDataSetChanged();
    }

    /**
     * Call after the requested page has been added to the list, so scrolling can request the next
     * one.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * The scroll check compares this value with totalPage. If it is never advanced, paging
     * continues as long as 0 < totalPage.
     */
    public void updateCurrentPage(int pageNo) {
        currentPage = pageNo;
    }

    public void setOnLoadMoreListener(BaseListener.OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * A shared base type lets one adapter type parameter hold coupon, blank and progress rows.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        public DataHolder(View v) {
            super(v);
        }
    }

    public class CouponHolder extends DataHolder {
        public TextView tvCategoryName, tvPreviewUrl;
        public NetworkImageView ivImage;
        public LinearLayout mCouponLinear;

        public CouponHolder(View v) {
            super(v);
            tvCategoryName = (TextView) v.findViewById(R.id.category_name);
            tvPreviewUrl = (TextView) v.findViewById(R.id.preview_url);
            ivImage = (NetworkImageView) v.findViewById(R.id.brand_icon);
            mCouponLinear = (LinearLayout) v.findViewById(R.id.coupon_parent);
        }
    }

    public class BlankHolder extends DataHolder {
        public BlankHolder(View v) {
            super(v);

        }
    }

    public class ProgressViewHolder extends DataHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }
}
