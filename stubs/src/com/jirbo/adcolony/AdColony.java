// Stand-in for the AdColony SDK's AdColony: takes the calls, never reports an ad available.
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColony {

    private AdColony() {
    }

    /**
     * Nothing is configured here, so no added listener is ever called.
     */
    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
    }

    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
    }

    public static void removeAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
    }

    public static void removeV4VCListener(AdColonyV4VCListener listener) {
    }

    public static void resume(Activity activity) {
    }

    public static void pause() {
    }
}
