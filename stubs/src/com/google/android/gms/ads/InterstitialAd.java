// Stand-in for the Google Mobile Ads SDK's InterstitialAd: takes the calls, never has an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * No check here; the SDK throws when no ad unit ID was set.
     */
    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
