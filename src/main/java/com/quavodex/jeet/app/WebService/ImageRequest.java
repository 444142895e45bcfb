/*
 * Sends image download requests to the Volley queue that AppController owns. The singleton holds
 * no state, and requests go on the queue as given, without a tag.
 */
package com.quavodex.jeet.app.WebService;

import android.content.Context;

import com.android.volley.Request;
import com.quavodex.jeet.app.Widgets.AppController;

/**
 * Queue for image downloads: the app's one Volley queue.
 */
public class ImageRequest {
    private static ImageRequest mInstance;

    private ImageRequest() {
    }

    /**
     * Creates the instance on first use. The context argument is not stored.
     */
    public static synchronized ImageRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ImageRequest();
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // The queue comes from AppController on each call, so requests always go to its current
        // queue.
        AppController.getInstance().getRequestQueue().add(req);
    }
}
