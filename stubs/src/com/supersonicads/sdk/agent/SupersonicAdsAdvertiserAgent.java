// Stand-in for the Supersonic Ads SDK's SupersonicAdsAdvertiserAgent: reports nothing anywhere.
package com.supersonicads.sdk.agent;

import android.content.Context;

public class SupersonicAdsAdvertiserAgent {

    private static final SupersonicAdsAdvertiserAgent INSTANCE = new SupersonicAdsAdvertiserAgent();

    private SupersonicAdsAdvertiserAgent() {
    }

    public static SupersonicAdsAdvertiserAgent getInstance() {
        return INSTANCE;
    }

    public void reportAppStarted(Context context) {
    }
}
