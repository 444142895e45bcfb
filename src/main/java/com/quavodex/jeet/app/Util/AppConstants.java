package com.quavodex.jeet.app.Util;

/**
 * App-wide flags, preference keys and placeholder SDK ids.
 */
public class AppConstants {
    /**
     * Set by screens that leave for another app and must not end the session.
     */
    public static boolean needNotToEnd;

    // Ad availability preference keys
    public static final String KEY_KIIP_INAPP_AVAILABILITY = "kiip_inapp_availability";
    /**
     * These are keys into AppPreference; renaming one loses the value stored under the old name.
     */
    public static final String KEY_AD_COLONY_V4VC_AVAILABILITY = "ad_colony_v4vc_availability";
    public static final String KEY_CHART_BOOST_INAPP_AVAILABILITY = "chart_boost_inapp_availability";
    public static final String KEY_ADMOB_INAPP_AVAILABILITY = "admob_inapp_availability";
    public static final String KEY_APP_NEXT_INAPP_AVAILABILITY = "app_next_inapp_availability";
    public static final String KEY_BUDDIZ_INAPP_AVAILABILITY = "buddiz_inapp_availability";

    /**
     * These compile-time constants are inlined into callers, so a change needs those classes
     * rebuilt too.
     */
    public static final String AD_COLONY_APP_ID = "YOUR_ADCOLONY_APP_ID";
    public static final String AD_COLONY_V4VC_ZONE_ID = "YOUR_ADCOLONY_V4VC_ZONE_ID";
    public static final String AD_COLONY_V4VC_ZONE_ID_2 = "YOUR_ADCOLONY_V4VC_ZONE_ID_2";

    // Push sender id
    public static final String PROJECT_ID = "YOUR_GCM_SENDER_ID";
}
