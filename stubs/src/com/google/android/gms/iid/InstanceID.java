// Stand-in for Google Play services' InstanceID: tokens are made on the device from an id kept per app.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    private static InstanceID sInstance;
    private final Context mAppContext;
    /**
     * Fresh per process; the library persists its id.
     */
    private final String mId = UUID.randomUUID().toString();

    private InstanceID(Context appContext) {
        mAppContext = appContext;
    }

    public static synchronized InstanceID getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mAppContext != app) sInstance = new InstanceID(app);
        return sInstance;
    }

    public String getToken(String authorizedEntity, String scope, Bundle options) throws IOException {
        return mId + ":" + scope + ":" + authorizedEntity;
    }
}
