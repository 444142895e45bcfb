// Stand-in for the AppLovin SDK's AppLovinAdService: takes load requests, loads nothing.
package com.applovin.sdk;

public class AppLovinAdService {

    AppLovinAdService() {
    }

    /**
     * Calls no listener; the SDK does.
     */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
    }
}
