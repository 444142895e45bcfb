/*
 * An Application subclass that records itself in a static field in onCreate, so any code can reach
 * it through getInstance, and builds its shared helpers lazily on first request: one Volley
 * RequestQueue, an ImageLoader on top of that queue backed by an LRU bitmap cache bounded by heap
 * size, and an analytics Tracker. getInstance returns null until the framework has called
 * onCreate.
 */
package com.quavodex.jeet.app.Widgets;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The Application: holds the one Volley queue, the image loader and the analytics tracker.
 */
public class AppController extends Application {
    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // getRequestQueue builds the queue first if needed, so image loads and other requests
            // share the one queue.
            mImageLoader = new ImageLoader(getRequestQueue(), new BitmapCache());
        }
        return mImageLoader;
    }

    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker("YOUR_ANALYTICS_TRACKING_ID");
        }
        return mTracker;
    }

    /**
     * In-memory bitmap cache sized to an eighth of the heap (in KB).
     */
    private static class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
        BitmapCache() {
            // Capacity is in KB, an eighth of the maximum heap: a 256 MB heap gives 268435456 /
            // 1024 / 8 = 32768 KB.
            super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Must use the same KB unit as the capacity: a 100x100 ARGB_8888 bitmap is 40000
            // bytes, counted as 39; integer division counts a bitmap under 1 KB as 0.
            return value.getByteCount() / 1024;
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
