/*
 * Computes a rotation angle over time, like a scroller. startRotate or endRotate sets up a linear
 * turn from a start angle by a delta over a duration, and fling sets up a speed-driven spin from a
 * velocity. The caller then polls computeAngleOffset, typically once per frame, and reads
 * getCurrAngle after each call that returns true. Both modes share the start time, duration and
 * finished flag, timed by the animation clock in milliseconds. setmDeceleration affects both the
 * duration computed by the next fling and each fling frame, and setFlingType selects the direction
 * reCalVel slows toward.
 */
package com.quavodex.jeet.app.controls;

import android.content.Context;
import android.view.animation.AnimationUtils;

public class Rotator {
    private Context ctx;
    private float mCurrAngle;

    private float mDeltaAngle;
    private long mDuration;
    private boolean mFinished;
    private int mMode;
    private float mStartAngle;
    private long mStartTime;
    private float mVelocity;
    private boolean isFlingToLeft = false;

    /**
     * Scales the fling velocity, both in fling's duration formula and in the per-frame angle.
     */
    private float mCoeffVelocity = 0.04f;

    private boolean isEnd = false;
    private static final int SCROLL_MODE = 0;
    private static final int FLING_MODE = 1;
    private static final int DEFAULT_DURATION = 10000;
    private float mDeceleration = 5.0f;
    /**
     * reCalVel runs only while the velocity's magnitude exceeds this value.
     */
    private float minVelocity = 1500.0f;


    public Rotator(Context context) {
        ctx = context;
        // Starts finished, so computeAngleOffset returns false until a rotation or fling is set
        // up.
        mFinished = true;
    }


    public void setmDeceleration(float deceleration) {
        this.mDeceleration = deceleration;
    }

    public final boolean isFinished() {
        return mFinished;
    }

    public final void forceFinished(boolean finished) {
        mFinished = finished;
    }

    public void setEndFling(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public final long getDuration() {
        return mDuration;
    }

    public final float getCurrAngle() {
        return mCurrAngle;
    }

    private void reCalAcc() {
    }

    /**
     * Slows the fling by mDeceleration per call, in the direction chosen by setFlingType rather
     * than by the velocity's sign. A value that would pass the bound is set to plus or minus
     * mDeceleration. For example, 2000 with deceleration 5 becomes 1995 when not flinging left.
     */
    private void reCalVel() {


        if (!isFlingToLeft) {
            if (mVelocity >= mDeceleration){
                mVelocity = mVelocity - mDeceleration;
            }else {
                mVelocity = mDeceleration;
            }

        } else {
            if (mVelocity <= (-mDeceleration)) {
                mVelocity = mVelocity + (mDeceleration);
            } else {
                mVelocity = -mDeceleration;
            }
        }

        System.out.println("Velocity true====" + mVelocity);

    }

    public float getCurrVelocity() {

        // Scaled velocity minus deceleration times elapsed seconds. Velocity 1000 two seconds in
        // gives 0.04*1000 - 5*2 = 30.
        return mCoeffVelocity * mVelocity - mDeceleration * timePassed() / 1000.0f;
    }

    public final float getStartAngle() {
        return mStartAngle;
    }

    public int timePassed() {
        // Milliseconds since the last start call, cast to int.
        return (int) (AnimationUtils.currentAnimationTimeMillis() - mStartTime);
    }

    /**
     * The duration counts from the original start time, so the animation now ends extend
     * milliseconds from now, and a finished animation is reopened.
     */
    public void extendDuration(int extend) {
        int passed = timePassed();
        this.mDuration = passed + extend;
        this.mFinished = false;
    }

    public void abortAnimation() {
        mFinished = true;
    }

    /**
     * Returns true and updates mCurrAngle while the elapsed time is below the duration. The first
     * call at or past the duration marks the animation finished and returns false, leaving
     * mCurrAngle at its last computed value.
     */
    public boolean computeAngleOffset() {
        boolean mContinue = false;
        if (!mFinished) {
            long systemClock = AnimationUtils.currentAnimationTimeMillis();
            long timePassed = systemClock - mStartTime;
            if (timePassed < mDuration) {
                float sc, timePassedSeconds;
                switch (mMode) {
                    case SCROLL_MODE:
                        // Linear progress: start 0, delta 90, duration 1000 and 250 ms elapsed
                        // give sc 0.25 and angle round(22.5) = 23.
                        sc = (float) timePassed / mDuration;
                        mCurrAngle = mStartAngle + Math.round(mDeltaAngle * sc);
                        break;

                    case FLING_MODE:

                        timePassedSeconds = timePassed / 1000.0f;

                        // The velocity is lowered only after the first second and only while its
                        // magnitude is above minVelocity. The duration fixed in fling is not
                        // recomputed.
                        if (timePassedSeconds > 1.0f && Math.abs(mVelocity) > minVelocity) {
                            reCalVel();

                        }
                        // At velocity 1000 and 1 s, sc = -40 - 2.5 = -42.5, which rounds to -42,
                        // so the angle becomes start + 42. Velocity -1000 gives the same sc and
                        // start - 42, so the angle moves in the velocity's direction.
                        if (mVelocity < 0.0f) {
                            sc = mCoeffVelocity * mVelocity * timePassedSeconds
                                    - mDeceleration * timePassedSeconds * timePassedSeconds / 2;
                        } else {
                            sc = -mCoeffVelocity * mVelocity * timePassedSeconds
                                    - mDeceleration * timePassedSeconds * timePassedSeconds / 2;
                        }

                        mCurrAngle = mStartAngle - Math.signum(mVelocity) * Math.round(sc);

                        System.out.println("Velocity mCurrAngle====" + mCurrAngle);

                        break;
                    default:
                        break;

                }
                mContinue = true;
            } else {
                mFinished = true;
            }
        }
        return mContinue;
    }

    /**
     * Mode, timing and angles are reset, and mCurrAngle keeps its old value until the next
     * computeAngleOffset.
     */
    public void startRotate(float startAngle, float dAngle, int duration) {
        mMode = SCROLL_MODE;
        mFinished = false;
        mDuration = duration;
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mStartAngle = startAngle;
        mDeltaAngle = dAngle;

    }

    /**
     * Performs the same setup as the three-argument startRotate.
     */
    public void endRotate(float startAngle, float dAngle, int duration) {
        mMode = SCROLL_MODE;
        mFinished = false;
        mDuration = duration;
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mStartAngle = startAngle;
        mDeltaAngle = dAngle;
    }

    /**
     * Uses the 10 second default duration.
     */
    public void startRotate(float startAngle, float dAngle) {
        startRotate(startAngle, dAngle, DEFAULT_DURATION);
    }

    public void fling(float velocityAngle) {
        mMode = FLING_MODE;
        mFinished = false;
        mVelocity = velocityAngle;
        // Velocity 1000 gives 1000 * sqrt(2*0.04*1000/5) = 4000 ms. mStartAngle is left unchanged,
        // so the fling measures from the start angle of the previous setup.
        mDuration = (int) (1000.0 * Math.sqrt(2.0f * mCoeffVelocity * Math.abs(velocityAngle) / mDeceleration));
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
    }

    /**
     * True makes reCalVel move the velocity upward toward -mDeceleration, and false moves it
     * downward toward mDeceleration.
     */
    public void setFlingType(boolean isFling) {
        isFlingToLeft = isFling;

    }


}
