// Stand-in for the support library's RecyclerView: a vertical ListView that creates and binds holders per view type.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Built on ListView, whose methods are therefore exposed, unlike the support library's
 * RecyclerView, a plain ViewGroup.
 */
public class RecyclerView extends ListView {
    private static final int TYPE_SLOTS = 8;
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final Map<View, ViewHolder> mHolders = new HashMap<>();
    private Adapter mAdapter;
    private LayoutManager mLayout;
    private boolean mDispatchingScroll;
    private int mLastOffset;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrollStateChanged(RecyclerView.this, state);
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Assumes every row has the first visible row's height, e.g. first 3, height 100,
                // top -20 gives offset 320; the support library reports the pixels actually
                // scrolled.
                int offset = getChildCount() > 0 ? first * getChildAt(0).getHeight() - getChildAt(0).getTop() : 0;
                int dy = offset - mLastOffset;
                mLastOffset = offset;
                mDispatchingScroll = true;
                try {
                    for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrolled(RecyclerView.this, 0, dy);
                } finally {
                    mDispatchingScroll = false;
                }
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.mRecyclerView = null;
        mAdapter = adapter;
        mHolders.clear();
        mLastOffset = 0;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        adapter.mRecyclerView = this;
        adapter.mBridge = new Bridge(adapter);
        super.setAdapter(adapter.mBridge);
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) mLayout.mRecyclerView = null;
        mLayout = layout;
        if (layout != null) layout.mRecyclerView = this;
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    Adapter adapter() {
        return mAdapter;
    }

    /** A change made from a scroll callback lands inside ListView's layout, which drops layout requests; ask again. */
    void adapterChanged() {
        if (mDispatchingScroll) post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    /** Lets ListView show a RecyclerView.Adapter; view types are mapped to ListView's recycling slots. */
    private class Bridge extends BaseAdapter {
        private final Adapter mRv;
        private final List<Integer> mTypes = new ArrayList<>();

        Bridge(Adapter adapter) {
            mRv = adapter;
        }

        @Override
        public int getCount() {
            return mRv.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_SLOTS;
        }

        @Override
        public int getItemViewType(int position) {
            Integer type = mRv.getItemViewType(position);
            int slot = mTypes.indexOf(type);
            if (slot < 0) {
                mTypes.add(type);
                slot = mTypes.size() - 1;
            }
            // View types beyond the eighth distinct one are not recycled here, while the support
            // library has no such limit.
            return slot < TYPE_SLOTS ? slot : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = mRv.getItemViewType(position);
            ViewHolder holder = convertView == null ? null : mHolders.get(convertView);
            if (holder == null || holder.mItemViewType != type) {
                holder = mRv.onCreateViewHolder(parent, type);
                holder.mItemViewType = type;
                mHolders.put(holder.itemView, holder);
            }
            holder.mPosition = position;
            mRv.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView mRecyclerView;
        BaseAdapter mBridge;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (mBridge != null) mBridge.notifyDataSetChanged();
            if (mRecyclerView != null) mRecyclerView.adapterChanged();
        }

        /**
         * Each finer notify call falls back to a full refresh, so no item animations run, unlike
         * the support library.
         */
        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mItemViewType;
        int mPosition = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        /**
         * The position of the last bind, still stale after later inserts or removals, unlike the
         * support library, which accounts for pending adapter changes.
         */
        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public int getItemCount() {
            Adapter adapter = mRecyclerView == null ? null : mRecyclerView.adapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
