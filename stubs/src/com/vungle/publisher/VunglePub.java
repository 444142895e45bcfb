// Stand-in for the Vungle SDK's VunglePub: one instance that never has an ad playable.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {

    private static final VunglePub INSTANCE = new VunglePub();

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, String appId) {
        return true;
    }

    public void setEventListeners(EventListener... listeners) {
    }

    public void removeEventListeners(EventListener... listeners) {
    }

    public boolean isAdPlayable() {
        return false;
    }

    public void playAd() {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
