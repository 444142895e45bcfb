// Stand-in for the AdBuddiz SDK's AdBuddiz: takes the calls, never caches an ad.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

public class AdBuddiz {

    private AdBuddiz() {
    }

    public static void setPublisherKey(String publisherKey) {
    }

    public static void setDelegate(AdBuddizDelegate delegate) {
    }

    public static void cacheAds(Activity activity) {
    }

    public static void showAd(Activity activity) {
    }

    public static class RewardedVideo {

        public static void fetch(Activity activity) {
        }

        public static boolean isReadyToShow(Activity activity) {
            return false;
        }
    }
}
