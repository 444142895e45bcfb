/*
 * Clips what NetworkImageView's onDraw paints to the largest circle centred in the view; the path
 * is rebuilt on every draw, so a size change is followed without extra hooks.
 */
package com.quavodex.jeet.app.Widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A NetworkImageView whose image is cut to a circle.
 */
public class CircleImageView extends NetworkImageView {
    private final Path mClip = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClip.reset();
        // The radius is half the shorter side, so a 200x120 view gets a 60 px circle centred at
        // (100, 60).
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        // Clipping between save and restore limits only the image drawn by super.onDraw.
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
