package com.quavodex.jeet.app.Util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.quavodex.jeet.app.Widgets.AppController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers: progress and alert dialogs, network check, dates and analytics.
 */
public class Utilities {
    /**
     * One dialog serves the whole app. A second showprogress replaces the first, and one
     * cancelProgress closes whichever is open.
     */
    private static ProgressDialog mProgressDialog;

    public static void showprogress(Context context) {
        showprogress(context, "Please wait...");
    }

    /**
     * One shared dialog: a shown one is dismissed first.
     */
    public static void showprogress(Context context, String message) {
        cancelProgress();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(message);
        // It is not cancelable, so it stays up until cancelProgress runs.
        mProgressDialog.setCancelable(false);
        try {
            mProgressDialog.show();
        } catch (Exception e) {
            // no window to show in (e.g. the activity is finishing)
            mProgressDialog = null;
        }
    }

    public static void cancelProgress() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            // its window died with its activity
        }
        // Cleared even when dismiss failed, so later calls never touch the dead dialog.
        mProgressDialog = null;
    }

    public static void showAlertDialog(Context context, String msg, String title) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected means a network link exists, not that the server answers.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dpToPx(int dp) {
        // Uses the system density, not the activity's resources; e.g. 100 dp at density 2.75 is
        // 275 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getDate() {
        return format("yyyy-MM-dd").format(new Date());
    }

    /**
     * True when the last share was on an earlier calendar day (or never); otherwise tells the
     * user to come back tomorrow.
     */
    public static boolean isAllowToShare(long lastShareMillis, Context context) {
        SimpleDateFormat day = format("yyyyMMdd");
        // yyyyMMdd strings compare as text in date order in the device's time zone. A stored time
        // on a later day than today, as after the clock is set back, also blocks sharing.
        if (lastShareMillis == 0 || day.format(new Date(lastShareMillis)).compareTo(day.format(new Date())) < 0) {
            return true;
        }
        Toast.makeText(context, "You have already shared here today. Come back tomorrow!", Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * True once the stored announcement date (as the backend sends it, yyyy-MM-dd HH:mm:ss) has
     * passed; false when none is stored or it doesn't parse.
     */
    public static boolean needSlotsUpdation(Context context) {
        String date = AppPreference.getInstance(context).getString("next_announcment_date");
        if (date == null || date.trim().isEmpty()) {
            return false;
        }
        try {
            // Parsed in the device's time zone; a date equal to now still counts as not passed.
            return System.currentTimeMillis() > format("yyyy-MM-dd HH:mm:ss").parse(date.trim()).getTime();
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * The date rewritten from inFormat to outFormat; text that doesn't parse comes back as is.
     */
    public static String parseDateToFormat(String date, String inFormat, String outFormat) {
        try {
            // Any failure, including a null date or a bad pattern, returns date unchanged.
            return format(outFormat).format(format(inFormat).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    public static void addScreenViewAnalytic(String screenName) {
        Tracker tracker = AppController.getInstance().getDefaultTracker();
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private static SimpleDateFormat format(String pattern) {
        // Locale.US keeps digits and names ASCII whatever the device language. A new formatter is
        // made on each call because SimpleDateFormat keeps state while parsing.
        return new SimpleDateFormat(pattern, Locale.US);
    }
}
