/*
 * Keeps one wrapper around the "jeet_preferences" file, bound to the application context. Typed
 * getters fall back to null, 0 or false when no default is given. Each put writes through apply,
 * so the new value is readable at once and saved to disk in the background.
 */
package com.quavodex.jeet.app.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file behind a singleton.
 */
public class AppPreference {
    private static final String PREF_NAME = "jeet_preferences";
    private static AppPreference instance;
    /**
     * Kept only so getInstance can tell whether the application context has changed.
     */
    private final Context appContext;
    private final SharedPreferences mPrefs;

    private AppPreference(Context appContext) {
        this.appContext = appContext;
        mPrefs = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Rebuilt when the application changes (e.g. a new test run), so no stale file is kept.
     */
    public static synchronized AppPreference getInstance(Context context) {
        // Uses the context itself when getApplicationContext returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Compares by reference, so only a different context object causes a rebuild.
        if (instance == null || instance.appContext != app) {
            instance = new AppPreference(app);
        }
        return instance;
    }

    /**
     * Null when the key is missing, which SplashActivity uses to tell that no "gcm_key" is stored
     * yet.
     */
    public String getString(String key) {
        return mPrefs.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    /**
     * apply updates the in-memory values at once and writes to disk later, so a read right after
     * sees the new value.
     */
    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    public int getInt(String key) {
        return mPrefs.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    /**
     * Longs have no one-argument form, so callers always give the default.
     */
    public long getLong(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    /**
     * A missing key reads as false.
     */
    public boolean getBoolean(String key) {
        return mPrefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }
}
