package com.quavodex.jeet.app.Widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A Spinner whose extra listener also hears when the already-chosen item is chosen again.
 */
public class CustomSpinner extends Spinner {
    private OnItemSelectedListener mUnchangedListener;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedEvenIfUnchangedListener(OnItemSelectedListener listener) {
        mUnchangedListener = listener;
    }

    @Override
    public void setSelection(int position) {
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position);
        if (same) notifyUnchanged(position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (same) notifyUnchanged(position);
    }

    // a changed selection reaches the normal listener; an unchanged one only comes here
    private void notifyUnchanged(int position) {
        if (mUnchangedListener != null) {
            mUnchangedListener.onItemSelected(this, getSelectedView(), position, getItemIdAtPosition(position));
        }
    }
}
