// Stand-in for the Supersonic SDK's Supersonic: takes the calls, never has a video or offerwall.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

public class Supersonic {

    Supersonic() {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
    }

    public void initRewardedVideo(Activity activity, String appKey, String userId) {
    }

    /**
     * Availability is always false here; the SDK reports whether a video is loaded.
     */
    public boolean isRewardedVideoAvailable() {
        return false;
    }

    public void showRewardedVideo() {
    }

    public void setOfferwallListener(OfferwallListener listener) {
    }

    public void initOfferwall(Activity activity, String appKey, String userId) {
    }

    public boolean isOfferwallAvailable() {
        return false;
    }

    public void showOfferwall() {
    }

    public void getOfferwallCredits() {
    }
}
