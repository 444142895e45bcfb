package com.quavodex.jeet.app.Widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * A Spinner whose extra listener also hears when the already-chosen item is chosen again.
 */
public class CustomSpinner extends Spinner {
    private OnItemSelectedListener mUnchangedListener;
    /**
     * Becomes true on the first setSelection call and never goes back to false.
     */
    private boolean mChosen;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This listener hears only selections that did not change the position; changes still go to
     * the normal listener.
     */
    public void setOnItemSelectedEvenIfUnchangedListener(OnItemSelectedListener listener) {
        mUnchangedListener = listener;
    }

    // the first layout selects row 0 by itself; the listener hears only what setSelection chose
    @Override
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        // A null listener clears the wrapper instead of wrapping null.
        super.setOnItemSelectedListener(listener == null ? null : new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mChosen) listener.onItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Passed on whether or not a selection has been chosen yet.
                listener.onNothingSelected(parent);
            }
        });
    }

    @Override
    public void setSelection(int position) {
        // Set before the selection so the callback it causes is passed on.
        mChosen = true;
        // Compared before super changes the position; afterwards the two would always be equal.
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position);
        if (same) notifyUnchanged(position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        mChosen = true;
        // Same order as the one-argument form: flag first, compare, then select.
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
