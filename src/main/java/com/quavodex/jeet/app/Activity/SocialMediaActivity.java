/*
 * Signs users in to Facebook and Twitter and shares the app link on Facebook, Twitter and
 * Instagram, for the activities that extend it. Facebook calls take a token, dialog, callback
 * manager and callback from the caller. Twitter sign-in stores the session in its own preferences
 * file before handing it back. A Twitter share broadcasts "update.spin.counter" on success. An
 * Instagram share credits spins at once: it adds to the encrypted "earned_spin" preference and
 * calls updateSpinCount.
 */
package com.quavodex.jeet.app.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.quavodex.jeet.app.Listener.BaseListener;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.AESCrypt;
import com.quavodex.jeet.app.Util.AppPreference;
import com.quavodex.jeet.app.Util.Utilities;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.Tweet;

/**
 * Sign-in and sharing on Facebook, Twitter and Instagram for the screens that use them.
 */
public class SocialMediaActivity extends AdvBaseActivity {

    protected AccessToken getAccessToken() {
        return AccessToken.getCurrentAccessToken();
    }

    /**
     * Asks the Graph API, off the main thread, for only id, name and email of the token's user.
     * The caller's callback gets the JSON reply.
     */
    protected void getUserDetails(AccessToken token, GraphRequest.GraphJSONObjectCallback callback) {
        GraphRequest request = GraphRequest.newMeRequest(token, callback);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Opens the Twitter sign-in flow from mThisActivity, cast to Activity, so it must be an
     * Activity instance.
     */
    protected void loginTwitter(final BaseListener.TwitterListener listener) {
        new TwitterAuthClient().authorize((Activity) mThisActivity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterSession session = result.data;
                // Session details go to the "Twitter_Preferences" file, not AppPreference's file,
                // so readers must open that file by the same name.
                SharedPreferences.Editor editor = getSharedPreferences("Twitter_Preferences", Context.MODE_PRIVATE).edit();
                editor.putString("user_name", session.getUserName());
                editor.putLong("user_id", session.getUserId());
                editor.putString("user_profile_pic", session.getProfileImageUrl());
                editor.apply();
                // The listener is called only on success. On failure the user sees a toast and the
                // listener is never called.
                listener.OnTwitterUpdate(session);
            }

            @Override
            public void failure(TwitterException e) {
                toastImp(getString(R.string.social_twitter_login_failed));
            }
        });
    }

    /**
     * The caller's CallbackManager must also receive the activity's results, or the callback
     * registered here never fires.
     */
    protected void shareContentOnFacebook(ShareDialog shareDialog, CallbackManager callbackManager,
                                          FacebookCallback<Sharer.Result> callback) {
        // The progress dialog is shown before the share dialog opens. Nothing in this method
        // cancels it.
        Utilities.showprogress(mThisActivity);
        shareDialog.registerCallback(callbackManager, callback);
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(getString(R.string.social_app_link)))
                .build();
        shareDialog.show(content);
    }

    protected void shareContentOnTwitter() {
        // Status text is the share text, a space, then the app link, e.g. "Try this <link>".
        String status = getString(R.string.social_share_text) + " " + getString(R.string.social_app_link);
        TwitterCore.getInstance().getApiClient().getStatusesService().update(status, new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                // Only a successful post sends this broadcast. The message extra tells the
                // receiver which kind of share it was.
                LocalBroadcastManager.getInstance(mThisActivity).sendBroadcast(
                        new Intent("update.spin.counter").putExtra("message", "socialMediaUpload"));
            }

            @Override
            public void failure(TwitterException e) {
                toastImp(getString(R.string.social_twitter_share_failed));
            }
        });
    }

    /**
     * Hands the launcher icon to the Instagram app as an image stream.
     */
    protected void shareContentOnInstagram() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://" + getPackageName() + "/" + R.mipmap.ic_launcher));
        share.setPackage("com.instagram.android");
        // Without an app that accepts this intent, the user gets a toast and nothing is stored or
        // credited.
        if (share.resolveActivity(getPackageManager()) == null) {
            toastImp(getString(R.string.social_instagram_missing));
            return;
        }
        startActivity(share);
        // The time stored here is the one to pass to Utilities.isAllowToShare to limit Instagram
        // shares to one a day.
        AppPreference.getInstance(mThisActivity).putLong("insta_last_share", System.currentTimeMillis());

        String msg = getString(R.string.share_msg_1) + " " + spinPerShareCount + " " + getString(R.string.share_msg_2)
                + " Instagram " + getString(R.string.share_msg_3);
        Utilities.showAlertDialog(mThisActivity, msg, getString(R.string.share_title));

        // When nothing is stored, the encrypted zero string is decrypted instead, so a first share
        // starts from 0.
        String decryptedCount = AESCrypt.decrypt(getString(R.string.aes_password), AppPreference.getInstance(mThisActivity)
                .getString("earned_spin", getString(R.string.encryption_zero)));
        // A value stored as the encryption of "3" with spinPerShareCount 2 becomes 5. Text that is
        // not an integer makes parseInt throw, and a value that won't decrypt makes decrypt throw.
        int newCountEarn = Integer.parseInt(decryptedCount) + spinPerShareCount;
        AppPreference.getInstance(mThisActivity).putString("earned_spin",
                AESCrypt.encrypt(getString(R.string.aes_password), "" + newCountEarn));
        // Credits happen as soon as Instagram is launched, not after the user posts.
        updateSpinCount(spinPerShareCount);
    }
}
