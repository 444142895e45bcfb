/*
 * Drives the Kiip SDK singleton's session from a screen's lifecycle: onStart starts a session and
 * onStop ends one, each reporting its asynchronous result to the Listener. onCreate only makes the
 * KiipFragmentCompat handed out by getKiipFragment, which returns null until onCreate has run.
 */
package com.quavodex.jeet.app.basekiiputils;

import android.content.Context;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

/**
 * Runs a Kiip session alongside a screen and reports its start and end to the listener.
 */
public class KiipHelper {

    public interface Listener {
        /**
         * On success e is null and poptart is what the session start returned; on failure poptart
         * is null and e carries the error.
         */
        void onStartSession(KiipHelper helper, Poptart poptart, Exception e);

        /**
         * e is null when the session ended normally.
         */
        void onEndSession(KiipHelper helper, Exception e);
    }

    private Listener mListener;
    private KiipFragmentCompat mKiipFragment;

    public KiipHelper(Context context, Listener listener) {
        // The listener may be null; every callback checks before calling it.
        this.mListener = listener;
    }

    public void onCreate(Context context) {
        mKiipFragment = new KiipFragmentCompat();
    }

    public void onStart(Context context) {
        Kiip.getInstance().startSession(new Kiip.Callback() {
            @Override
            public void onFinished(Kiip kiip, Poptart poptart) {
                if (mListener != null) {
                    mListener.onStartSession(KiipHelper.this, poptart, null);
                }
            }

            @Override
            public void onFailed(Kiip kiip, Exception e) {
                if (mListener != null) {
                    mListener.onStartSession(KiipHelper.this, null, e);
                }
            }
        });
    }

    public void onStop(Context context) {
        Kiip.getInstance().endSession(new Kiip.Callback() {
            @Override
            public void onFinished(Kiip kiip, Poptart poptart) {
                if (mListener != null) {
                    mListener.onEndSession(KiipHelper.this, null);
                }
            }

            @Override
            public void onFailed(Kiip kiip, Exception e) {
                if (mListener != null) {
                    mListener.onEndSession(KiipHelper.this, e);
                }
            }
        });
    }

    public KiipFragmentCompat getKiipFragment() {
        return mKiipFragment;
    }
}
