/*
 * Lists nearby deals in a paged RecyclerView with coupon, blank and progress rows, using the same
 * scheme as the offer list. Null entries are loading placeholders, and search hides entries by
 * flag rather than removing them. A scroll listener added in the constructor calls the load-more
 * callback once the last visible row is within five of the end and pages remain. It then waits for
 * setLoaded, while the caller advances currentPage through updateCurrentPage. Deal rows show
 * brand, title, struck-through retail price, sale price and distance, and report either a route
 * tap or a row tap to the click listener.
 */
package com.quavodex.jeet.app.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quavodex.jeet.app.Listener.BaseListener;
import com.quavodex.jeet.app.Listener.ListItemClickedButtonEnum;
import com.quavodex.jeet.app.Model.NearBuyBean;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Widgets.AppController;

import java.util.ArrayList;

public class NearBuyAdapter extends RecyclerView.Adapter<NearBuyAdapter.DataHolder> {
    Context context;
    ImageLoader mImageLoader;
    private ArrayList<NearBuyBean> mContentList;
    BaseListener.OnListItemButtonsClickListener mClickListener;
    /**
     * Assigned only for a LinearLayoutManager, and read unchecked by the scroll listener.
     */
    LinearLayoutManager linearLayoutManager;
    private final int VIEW_ITEM = 1;
    private final int VIEW_BLANK = 0;
    private final int VIEW_PROG = 2;
    private int totalItemCount;
    private int lastVisibleItem;
    private int currentPage;
    private int totalPage;
    /**
     * True from a load-more request until setLoaded is called, so each page is requested only
     * once.
     */
    private boolean loading;
    private int visibleThreshold = 5;
    private BaseListener.OnLoadMoreListener onLoadMoreListener;

    public NearBuyAdapter(Context ctx, ArrayList<NearBuyBean> contentData, BaseListener.OnListItemButtonsClickListener mClickListenerObj, int totalPage, RecyclerView recyclerView) {
        context = ctx;
        mContentList = contentData;
        mClickListener = mClickListenerObj;
        mImageLoader = AppController.getInstance().getImageLoader();
        this.totalPage = totalPage;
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
                    .inflate(R.layout.near_buy_item, parent, false);
            // Only this row kind is bound with data in onBindViewHolder.
            holder = new NearBuyHolder(view);
        } else if (viewType == VIEW_BLANK) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.blank_item, parent, false);
            // Hidden deals keep their slot as an empty row, so indices reported on clicks still
            // match the backing list.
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
        if (holder instanceof NearBuyHolder) {
            NearBuyHolder holderObj = (NearBuyHolder) holder;

            holderObj.tvBrandName.setText(mContentList.get(position).getBrand());
            holderObj.tvBrandDetail.setText(mContentList.get(position).getTitle());
            holderObj.ivBrandIcon.setImageUrl(mContentList.get(position).getSmallimage(), mImageLoader);
            // Prices are shown as stored, prefixed with "Rs. ", with no number formatting.
            holderObj.tvRetailPrice.setText("Rs. " + mContentList.get(position).getRetailprice());
            holderObj.tvActualPrice.setText("Rs. " + mContentList.get(position).getPrice());
            // The distance string is parsed and rounded to two decimals in the default locale, so
            // "3.14159" shows as "3.14 km". A null distance or one that is not a number throws
            // here.
            String distanceText = String.format("%.2f", Float.parseFloat(mContentList.get(position).getDistance()));
            holderObj.tvDistance.setText(distanceText + " km");
            // ORing the flag only adds strike-through, so rebinding a recycled row leaves it set
            // just once.
            holderObj.tvRetailPrice.setPaintFlags(holderObj.tvRetailPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holderObj.routeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The route button and the whole row report separate actions, ROUTE_CLICK and
                    // COUPON_CLICK, for the same captured position.
                    mClickListener.onListItemButtonClick(position, ListItemClickedButtonEnum.ROUTE_CLICK);
                }
            });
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
        NearBuyBean offer = mContentList.get(position);
        // A null entry gives the progress row, a hidden deal gives the blank row, and anything
        // else gives a full deal row.
        return offer != null ? (offer.isHidden() ? VIEW_BLANK : VIEW_ITEM) : VIEW_PROG;

    }

    RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            totalItemCount = linearLayoutManager.getItemCount();
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // Example: with 30 items, the last visible position at 26, currentPage 2 and totalPage
            // 4, 30 <= 26 + 5 holds and the next page is requested.
            if (currentPage < totalPage && !loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                // End has been reached
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
                // Set even without a registered callback, so paging stays blocked until setLoaded.
                loading = true;
            }
        }
    };

    /**
     * Matches brand or title, ignoring case. An empty text shows everything; a null loading row is
     * skipped, and a null field throws.
     */
    public void search(String searchText) {
        for (NearBuyBean nbb : mContentList) {
            if (nbb == null) continue;
            if (nbb.getBrand().toLowerCase().contains(searchText.toLowerCase()) ||
                    nbb.getTitle().toLowerCase().contains(searchText.toLowerCase())) {
                nbb.setIsHidden(false);
            } else
                nbb.setIsHidden(true);
        }
        // Rebinds all rows so each one switches between the blank and deal layouts according to
        // its new flag.
        this.notifyDataSetChanged();
    }

    /**
     * Unhides every item, skipping a null loading row.
     */
    public void clearSearch() {
        for (NearBuyBean nbb : mContentList) {
            if (nbb != null) nbb.setIsHidden(false);
        }
        this.notifyDataSetChanged();
    }

    /**
     * The caller clears this after appending the requested page, allowing the next threshold
     * crossing to trigger.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Compared against totalPage on each scroll, so it must advance as pages arrive for loading to
     * stop at the last page.
     */
    public void updateCurrentPage(int pageNo) {
        currentPage = pageNo;
    }

    public void setOnLoadMoreListener(BaseListener.OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public class NearBuyHolder extends DataHolder {
        public TextView tvBrandName, tvBrandDetail, tvRetailPrice, tvActualPrice, tvDistance;
        public NetworkImageView ivBrandIcon;
        public LinearLayout mCouponLinear;
        public ImageButton routeBtn;

        public NearBuyHolder(View v) {
            super(v);
            tvBrandName = (TextView) v.findViewById(R.id.brand_name);
            tvBrandDetail = (TextView) v.findViewById(R.id.brand_detail);
            tvRetailPrice = (TextView) v.findViewById(R.id.retail_price);
            tvDistance = (TextView) v.findViewById(R.id.distance);
            routeBtn = (ImageButton) v.findViewById(R.id.route_btn);
            tvActualPrice = (TextView) v.findViewById(R.id.actual_price);
            ivBrandIcon = (NetworkImageView) v.findViewById(R.id.brand_icon);
            mCouponLinear = (LinearLayout) v.findViewById(R.id.coupon_parent);
        }
    }

    /**
     * The common base lets the adapter hold deal, blank and progress holders under one type
     * parameter.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        public DataHolder(View v) {
            super(v);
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
