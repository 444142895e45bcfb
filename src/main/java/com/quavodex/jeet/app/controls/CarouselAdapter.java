/*
 * Holds one OnItemSelectedListener for its subclasses and gives them fireItemSelected to report a
 * chosen item view; adapter handling, measuring and layout are left to the subclass.
 */
package com.quavodex.jeet.app.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Base of Carousel, in the shape of AdapterView: its item views come from an adapter and it
 * reports the selected item.
 */
public abstract class CarouselAdapter<T extends Adapter> extends ViewGroup {
    private OnItemSelectedListener mOnItemSelectedListener;

    public CarouselAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(CarouselAdapter<?> parent, View view, int position, long id);

        void onNothingSelected(CarouselAdapter<?> parent);
    }

    public final OnItemSelectedListener getOnItemSelectedListener() {
        return mOnItemSelectedListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    protected void fireItemSelected(View view, int position) {
        // With no listener set, the selection is dropped.
        if (mOnItemSelectedListener != null) {
            // The position is passed as the id too, matching Carousel's adapter, whose getItemId
            // returns the position.
            mOnItemSelectedListener.onItemSelected(this, view, position, position);
        }
    }
}
