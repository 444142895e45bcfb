// Stand-in for the support library's LinearLayoutManager: reports positions of the vertical RecyclerView it is set on.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private int mOrientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    /** Only VERTICAL is laid out; the value is kept. */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public int findLastVisibleItemPosition() {
        return mRecyclerView == null ? -1 : mRecyclerView.getLastVisiblePosition();
    }
}
