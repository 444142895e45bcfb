/*
 * Feeds a RecyclerView of winners in which a null list entry is drawn as a loading row and every
 * other entry as a winner row. The scroll listener attached in the constructor asks the
 * OnLoadMoreListener for the next page once the last visible position is within visibleThreshold
 * rows of the end. It then sets loading so the request is not repeated on every scroll event.
 * Callers must keep the page number current with updateCurrentPage and call setLoaded when a page
 * arrives, or paging stops.
 */
package com.quavodex.jeet.app.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.quavodex.jeet.app.Listener.BaseListener;
import com.quavodex.jeet.app.Model.WinnerBean;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Widgets.AppController;
import com.quavodex.jeet.app.Widgets.CircleImageView;

import java.util.ArrayList;

public class WinnersAdapter extends RecyclerView.Adapter<WinnersAdapter.DataHolder> {
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private int totalPage;
    private int currentPage;
    private int totalItemCount;
    private int currentFragment;
    /**
     * Trigger distance in rows: with 20 items and the last visible position at 15, 20 <= 15 + 5
     * holds and the next page is requested.
     */
    private int lastVisibleItem, visibleThreshold = 5;
    Context context;
    private boolean loading;
    private BaseListener.OnLoadMoreListener onLoadMoreListener;
    private ArrayList<WinnerBean> mContentList;
    private ImageLoader mImageLoader;
    private LinearLayoutManager linearLayoutManager;

    /**
     * The RecyclerView's LinearLayoutManager must already be set before construction, because the
     * scroll listener reads linearLayoutManager on every scroll.
     */
    public WinnersAdapter(Context ctx, ArrayList<WinnerBean> contentData, int totalPagesVal, RecyclerView recyclerView, int currentScreen) {
        context = ctx;
        // The caller's list is kept by reference, so entries the caller adds or removes show up
        // after the adapter is notified.
        mContentList = contentData;
        currentFragment = currentScreen;
        mImageLoader = AppController.getInstance().getImageLoader();
        totalPage = totalPagesVal;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }

        recyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType comes from getItemViewType, so a null entry gets the progress layout.
        if (viewType == VIEW_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_winner, parent, false);
            return new WinnerHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final DataHolder holderObj, int position) {

        // Progress rows need no binding; only winner rows are filled.
        if (holderObj.getItemViewType() == VIEW_ITEM) {
            final WinnerHolder dataHolderObj = (WinnerHolder) holderObj;
            final WinnerBean content = mContentList.get(position);

            dataHolderObj.tvContentName.setText(content.getUserName());
            dataHolderObj.tvContentDate.setText(content.getAnnounceDateTime());
            dataHolderObj.tvContentPrize.setText(content.getShortDescription());
            // UserImage is used as the image address that the shared Volley ImageLoader fetches
            // into the circular view.
            dataHolderObj.nivContentImage.setImageUrl(content.getUserImage(), mImageLoader);

        }
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    public void setOnLoadMoreListener(BaseListener.OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // a null entry marks the loading row
        return mContentList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /**
     * Clears the flag set by the scroll listener; until this is called, no further onLoadMore call
     * can happen.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Requests stop once this value reaches totalPage, so it must be raised after each loaded
     * page.
     */
    public void updateCurrentPage(int pageNo) {
        currentPage = pageNo;
    }

    public static class ProgressViewHolder extends DataHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class WinnerHolder extends DataHolder {

        public CircleImageView nivContentImage;
        public TextView tvContentName, tvContentDate, tvContentPrize;


        public WinnerHolder(View v) {
            super(v);
            nivContentImage = (CircleImageView) v.findViewById(R.id.userImage);
            tvContentName = (TextView) v.findViewById(R.id.name_tv);
            tvContentDate = (TextView) v.findViewById(R.id.date_tv);
            tvContentPrize = (TextView) v.findViewById(R.id.prize_tv);

        }
    }

    /**
     * Common holder type, so onCreateViewHolder can return either a winner row or a loading row.
     */
    public static class DataHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public DataHolder(View v) {
            super(v);
        }
    }

    RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);


            totalItemCount = linearLayoutManager.getItemCount();
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // request the next page when the end of the list comes near
            if (currentPage < totalPage && !loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
                // Set even when no listener is registered, which blocks later requests until
                // setLoaded.
                loading = true;
            }
        }
    };
}
