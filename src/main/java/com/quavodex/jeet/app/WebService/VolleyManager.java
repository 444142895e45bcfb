/*
 * Puts API requests on the Volley queue that AppController owns, after tagging each one. The
 * singleton holds no state of its own.
 */
package com.quavodex.jeet.app.WebService;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.quavodex.jeet.app.Widgets.AppController;

/**
 * Puts API requests on the app's one Volley queue (AppController's), tagged.
 */
public class VolleyManager {
    private static final String TAG = "VolleyManager";
    private static VolleyManager mInstance;

    private VolleyManager() {
    }

    /**
     * Creates the instance on first use. The context argument is not stored.
     */
    public static synchronized VolleyManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleyManager();
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag becomes "VolleyManager". RequestQueue.cancelAll with the same tag
        // can then cancel these requests.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        AppController.getInstance().getRequestQueue().add(req);
    }
}
