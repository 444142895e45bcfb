// Stand-in for the Facebook SDK's AccessToken: the one account signed in on the phone, set by a run or test.
package com.facebook;

public class AccessToken {
    private static AccessToken sCurrent;
    private final String mToken, mUserId, mName, mEmail;

    /**
     * The SDK's tokens also carry permissions and expiry.
     */
    public AccessToken(String token, String userId, String name, String email) {
        mToken = token;
        mUserId = userId;
        mName = name;
        mEmail = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    /** Signs the phone's account in (or out, with null). */
    public static void setCurrentAccessToken(AccessToken token) {
        sCurrent = token;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }

    String getName() {
        return mName;
    }

    String getEmail() {
        return mEmail;
    }
}
