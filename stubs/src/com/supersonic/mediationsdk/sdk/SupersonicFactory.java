// Stand-in for the Supersonic SDK's SupersonicFactory: hands out one Supersonic stand-in.
package com.supersonic.mediationsdk.sdk;

public class SupersonicFactory {

    private static Supersonic sInstance;

    private SupersonicFactory() {
    }

    public static synchronized Supersonic getInstance() {
        if (sInstance == null) {
            sInstance = new Supersonic();
        }
        return sInstance;
    }
}
