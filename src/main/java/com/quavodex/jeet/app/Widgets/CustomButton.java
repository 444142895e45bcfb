/*
 * Clickable text view that dims while pressed. The constructor makes it clickable, and
 * setClickable sets opacity to 1 when enabled or 0.8 when disabled. On every drawable state
 * change, the pressed state sets alpha to 0.7 and any other state restores 1.
 */
package com.quavodex.jeet.app.Widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class CustomButton extends TextView {

    private static final String TAG = "CustomButton";

    /**
     * Opacity applied while state_pressed is in the drawable state.
     */
    private float alpha = 0.7f;
    private boolean isPressed;


    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setClickable(boolean state) {
        super.setClickable(state);
            if (state == true) {
                setAlpha(1f);
            } else {
                setAlpha(0.8f);
            }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        try {

            // An empty state array skips the loop, leaving isPressed at whatever the previous
            // state change set.
            int[] drawableState = getDrawableState();

                // The break stops at the first pressed state, so isPressed stays true
                // once state_pressed is found.
                for (int state : drawableState) {
                    if (android.R.attr.state_pressed == state) {
                        isPressed = true;
                        break;
                    } else isPressed = false;
            }

        } catch (NullPointerException ex) {
            Log.e(TAG, ex.toString());
        }
        // This runs on every drawable state change, so it replaces the alpha that setClickable
        // chose, including the 0.8 given to a disabled view.
        if (isPressed) {
            setAlpha(alpha);
        } else setAlpha(1f);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
    }
}
