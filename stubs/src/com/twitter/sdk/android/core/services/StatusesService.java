// Stand-in for the Twitter SDK's StatusesService: posting succeeds when signed in, else fails (answers on the main thread).
package com.twitter.sdk.android.core.services;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.Tweet;

public class StatusesService {
    private final TwitterSession mSession;

    public StatusesService(TwitterSession session) {
        mSession = session;
    }

    public void update(final String status, final Callback<Tweet> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mSession != null) {
                    // Nothing is posted; the tweet id is the current time in milliseconds and the
                    // text is echoed back.
                    callback.success(new Result<>(new Tweet(System.currentTimeMillis(), status)));
                } else {
                    callback.failure(new TwitterException("Not signed in"));
                }
            }
        });
    }
}
