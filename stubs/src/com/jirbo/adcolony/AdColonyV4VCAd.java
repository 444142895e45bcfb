// Stand-in for the AdColony SDK's AdColonyV4VCAd: has no video, so show() plays nothing.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {

    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        return this;
    }

    public void show() {
    }
}
