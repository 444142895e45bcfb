// Stand-in for the Twitter SDK's TwitterAuthClient: sign-in answers the phone's account, or fails with none.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public void authorize(Activity activity, final Callback<TwitterSession> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // There is no sign-in screen: this answers on the main thread with TwitterCore's
                // current session, or failure when none.
                TwitterSession session = TwitterCore.getInstance().getActiveSession();
                if (session != null) {
                    callback.success(new Result<>(session));
                } else {
                    callback.failure(new TwitterException("No Twitter account"));
                }
            }
        });
    }
}
