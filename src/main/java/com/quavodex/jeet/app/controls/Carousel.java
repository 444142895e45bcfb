/*
 * Lays out the adapter's slot views on a ring, turns the whole view with setRotation during a
 * spin, then snaps to a slot and tells the item-selected listener. A fling goes through
 * onUserFling, which may refuse it or divert it into a slot-update broadcast; otherwise it
 * broadcasts a click message and hands a tangential speed to loadWithVelocity. Animation is a
 * Runnable reposting itself every 16 ms while it reads the Rotator: the fling phase, one 300 ms
 * snap phase, then a last step that stores the target angle and reports. mRunning blocks new
 * flings until that last step; mSpinVal decides whether it reports.
 */
package com.quavodex.jeet.app.controls;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quavodex.jeet.app.Model.WheelBean;
import com.quavodex.jeet.app.Util.AppPreference;
import com.quavodex.jeet.app.Util.Utilities;

/**
 * The prize wheel: one slot per WheelBean image round a circle, slot i centred i * 360 / n
 * degrees clockwise from the top. The whole view turns (its rotation is the wheel angle, so a
 * background turns with the slots); at an angle a, slot round(-a / step) mod n is under the
 * pointer at the top. A spin flings the Rotator, then snaps to the slot under the pointer and
 * reports it.
 */
public class Carousel extends CarouselAdapter<BaseAdapter> {
    private static final int FRAME_MS = 16;
    private static final int SNAP_MS = 300;

    /**
     * One ImageView per wheel slot showing WheelBean's images; notifying it rebuilds the slots.
     */
    public final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            Bitmap[] images = WheelBean.getInstance().getWheelImages();
            return images == null ? 0 : images.length;
        }

        @Override
        public Object getItem(int position) {
            return WheelBean.getInstance().getWheelImages()[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A view is reused only if it is an ImageView; fillSlots passes null, so every rebuild
            // makes new slots.
            ImageView slot = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            slot.setScaleType(ImageView.ScaleType.FIT_CENTER);
            slot.setImageBitmap((Bitmap) getItem(position));
            return slot;
        }
    };

    private final Rotator mRotator;
    private final GestureDetector mGestureDetector;
    /**
     * mAngle is the view rotation in degrees, unbounded during a spin; mTarget is the snap angle
     * chosen when the fling ends.
     */
    private float mAngle, mTarget;
    private int mTargetIndex;
    /**
     * mRunning holds from loadWithVelocity until the last frame; mSettling marks that the snap
     * phase has begun, so it starts only once per spin.
     */
    private boolean mSpinVal, mAllowSpin = true, mRunning, mSettling;

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRotator = new Rotator(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture, which it
                // needs to recognise a fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return onUserFling(e2, velocityX, velocityY);
            }
        });
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                fillSlots();
            }
        });
        // Slots reflect WheelBean at construction; later image changes show only after
        // adapter.notifyDataSetChanged.
        fillSlots();
    }

    private void fillSlots() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int n = getChildCount();
        // With no slots nothing is measured, and onLayout places nothing.
        if (n == 0) return;
        // a slot is as wide as the chord between neighbours, at most a fifth of the wheel
        float side = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // On a 600 px side the ring radius is 198; 8 slots give a 396 * sin(22.5°) ≈ 151 px chord,
        // capped at 120; 20 slots give ≈ 61. With one slot sin(π) is about 0, so the slot measures
        // 0.
        int size = (int) Math.min(side / 5, 2 * radius(side) * Math.sin(Math.PI / n));
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) {
            getChildAt(i).measure(spec, spec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        float cx = (r - l) / 2f, cy = (b - t) / 2f;
        float radius = radius(Math.min(r - l, b - t));
        for (int i = 0; i < n; i++) {
            View slot = getChildAt(i);
            float deg = i * 360f / n;
            double rad = Math.toRadians(deg);
            // Slot i sits deg clockwise from the top: with 4 slots, slot 1 is at 90°, directly
            // right of centre at (cx + radius, cy).
            int x = Math.round(cx + radius * (float) Math.sin(rad));
            int y = Math.round(cy - radius * (float) Math.cos(rad));
            int hw = slot.getMeasuredWidth() / 2, hh = slot.getMeasuredHeight() / 2;
            slot.layout(x - hw, y - hh, x + hw, y + hh);
            slot.setRotation(deg); // faces outwards
        }
    }

    private static float radius(float side) {
        // The ring is at a third of the shorter side; a slot is at most a fifth of the side, so
        // its outer edge reaches 0.33 + 0.1 = 0.43 of the side, inside the view.
        return side * 0.33f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees every event first; anything it does not consume goes to the
        // default handling.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private boolean onUserFling(MotionEvent e, float vx, float vy) {
        // A refused fling returns false, so the event falls through to the default touch handling.
        if (!mAllowSpin || mRunning) return false;
        // When slots need updating, the fling is consumed and only the update message is
        // broadcast; the wheel does not turn.
        if (Utilities.needSlotsUpdation(getContext())) {
            sendSpinCounterMessage("slotUpdation");
            return true;
        }
        // the swipe's speed round the centre: positive turns clockwise
        float dx = e.getX() - getWidth() / 2f, dy = e.getY() - getHeight() / 2f;
        float r = (float) Math.hypot(dx, dy);
        // At the centre the turning direction is undefined and the division below would blow up.
        if (r < 1) return false;
        AppPreference.getInstance(getContext()).putBoolean("need_tool_tip", false);
        sendSpinCounterMessage("updateClick");
        // The cross product over r is the speed along the circle: touching 100 px right of centre
        // and swiping down at 500 px/s gives (100 * 500 - 0) / 100 = +500, clockwise.
        loadWithVelocity((dx * vy - dy * vx) / r);
        return true;
    }

    private void sendSpinCounterMessage(String message) {
        Intent intent = new Intent("update.spin.counter");
        intent.putExtra("message", message);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Spins the wheel: positive velocity turns it clockwise, negative anticlockwise.
     */
    public void loadWithVelocity(float velocity) {
        mSpinVal = true;
        mRunning = true;
        mSettling = false;
        mRotator.startRotate(mAngle, 0, 0); // the fling starts from the current angle
        mRotator.setFlingType(velocity < 0);
        mRotator.fling(velocity);
        // Dropping any pending frame keeps one animation loop running.
        removeCallbacks(mFrame);
        postDelayed(mFrame, FRAME_MS);
    }

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (mRotator.computeAngleOffset()) {
                setAngle(mRotator.getCurrAngle());
                postDelayed(this, FRAME_MS);
            } else if (!mSettling && getChildCount() > 0) {
                // stopped: turn on to the centre of the slot under the pointer
                mSettling = true;
                int n = getChildCount();
                float step = 360f / n;
                // Rounds to the nearest slot: with 8 slots (step 45) and an angle of -100, k =
                // round(2.22) = 2, target -90, slot 2. At 500, k = round(-11.1) = -11, target 495.
                long k = Math.round(-mAngle / step);
                mTarget = -k * step;
                // Java's % keeps the sign, so adding n maps it into 0..n-1: k = -11, n = 8 gives
                // (-3 + 8) % 8 = 5.
                mTargetIndex = (int) (((k % n) + n) % n);
                mRotator.startRotate(mAngle, mTarget - mAngle, SNAP_MS);
                postDelayed(this, FRAME_MS);
            } else {
                mRunning = false;
                // With no slots the snap never started, so the spin just stops without a report.
                if (!mSettling) return;
                // Same position with a smaller number: 495 becomes 135 and -765 becomes -45; %
                // keeps the sign, so the angle stays between -360 and 360.
                setAngle(mTarget % 360f);
                if (mSpinVal) fireItemSelected(getChildAt(mTargetIndex), mTargetIndex);
            }
        }
    };

    private void setAngle(float angle) {
        mAngle = angle;
        setRotation(angle);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the frame loop and clears mRunning, so flings are accepted if the view is attached
        // again.
        removeCallbacks(mFrame);
        mRunning = false;
        super.onDetachedFromWindow();
    }

    public void setSpinVal(boolean spinVal) {
        // loadWithVelocity sets this to true, so turning the report off must come after the spin
        // starts.
        mSpinVal = spinVal;
    }

    public void setAllowSpin(boolean allowSpin) {
        mAllowSpin = allowSpin;
    }
}
