// Stand-in for the Twitter SDK's TwitterCore: holds the one account on the phone, set by a run or test.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static final TwitterCore sInstance = new TwitterCore();
    private TwitterSession mSession;

    public static TwitterCore getInstance() {
        return sInstance;
    }

    /** Signs the phone's account in (or out, with null). */
    public void setActiveSession(TwitterSession session) {
        mSession = session;
    }

    public TwitterSession getActiveSession() {
        return mSession;
    }

    public TwitterApiClient getApiClient() {
        return new TwitterApiClient(mSession);
    }
}
