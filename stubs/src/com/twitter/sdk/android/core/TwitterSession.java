// Stand-in for the Twitter SDK's TwitterSession: a signed-in user's id, name and profile picture address.
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final long mUserId;
    private final String mUserName, mProfileImageUrl;

    /**
     * Unlike the SDK, takes no auth token.
     */
    public TwitterSession(long userId, String userName, String profileImageUrl) {
        mUserId = userId;
        mUserName = userName;
        mProfileImageUrl = profileImageUrl;
    }

    public long getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getProfileImageUrl() {
        return mProfileImageUrl;
    }
}
