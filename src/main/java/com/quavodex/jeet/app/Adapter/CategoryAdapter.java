/*
 * Shows a list of category name strings in a RecyclerView, one text row per entry, and reports
 * taps back through the supplied listener. The listener gets the row position and CATEGORY_CLICK.
 * The list is stored as given, so the caller must notify the adapter after changing it.
 */
package com.quavodex.jeet.app.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavodex.jeet.app.Listener.BaseListener;
import com.quavodex.jeet.app.Listener.ListItemClickedButtonEnum;
import com.quavodex.jeet.app.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    Context context;
    private ArrayList<String> mContentList;
    BaseListener.OnListItemButtonsClickListener mClickListener;

    /**
     * Caches the name TextView so binding does not search the view tree again for each recycled
     * row.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView tvCategoryName;

        public CategoryHolder(View v) {
            super(v);
            // The category_item layout must contain a TextView with id category_name, otherwise
            // this field is null and binding throws.
            tvCategoryName = (TextView) v.findViewById(R.id.category_name);
        }
    }

    public CategoryAdapter(Context ctx, ArrayList<String> contentData, BaseListener.OnListItemButtonsClickListener mClickListenerObj) {
        context = ctx;
        mContentList = contentData;
        mClickListener = mClickListenerObj;
    }

    @Override
    public CategoryHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_item, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holderObj, final int position) {
        holderObj.tvCategoryName.setText(mContentList.get(position));
        // A new listener is set on every bind because holders are recycled. It captures the
        // position at bind time, so if the list changes without a rebind, the reported index can
        // be stale.
        holderObj.tvCategoryName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mClickListener.onListItemButtonClick(position, ListItemClickedButtonEnum.CATEGORY_CLICK);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count follows the backing list directly, with no filtering or placeholders.
        return mContentList.size();
    }
}
