/*
 * Common base for the app's screens: onCreate caches the context, the preference store and two
 * spin settings. Subclasses then call one of the header initialisers and initAdv after
 * setContentView, because each looks up views by id in the inflated layout. updateSpinCount keeps
 * the running spin total, persists it encrypted and announces the change by local broadcast.
 */
package com.quavodex.jeet.app.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.AESCrypt;
import com.quavodex.jeet.app.Util.AppPreference;

/**
 * Base of every screen: the shared header (@layout/header), the banner ad, toasts and the spin
 * counter.
 */
public class AppBaseActivity extends FragmentActivity {

    protected Context mThisActivity;
    protected AppPreference mPref;
    /**
     * spinCount is never read from storage here; updateSpinCount adds to whatever value this
     * instance currently holds.
     */
    protected int spinCount, spinPerAdvCount, spinPerShareCount;
    protected boolean isSpun;
    protected ImageButton actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mThisActivity = this;
        super.onCreate(savedInstanceState);
        mPref = AppPreference.getInstance(mThisActivity);
        // Both values are read once per creation, so a later change to add_spin or share_spin is
        // seen only by screens created afterwards.
        spinPerAdvCount = mPref.getInt("add_spin");
        spinPerShareCount = mPref.getInt("share_spin");
    }

    protected void initHeader(int titleImage) {
        ((ImageView) findViewById(R.id.header_image)).setImageResource(titleImage);
        initClicks();
    }

    /**
     * Header with a second button on the right; callers set its click listener on actionButton.
     */
    protected void initActionHeader(int titleImage, int actionImage) {
        initHeader(titleImage);
        // actionButton stays null unless this method runs, so only screens using the action header
        // may touch it.
        actionButton = (ImageButton) findViewById(R.id.action_btn);
        actionButton.setImageResource(actionImage);
        actionButton.setVisibility(View.VISIBLE);
    }

    protected void initTextHeader(String title) {
        findViewById(R.id.header_image).setVisibility(View.GONE);
        TextView headerText = (TextView) findViewById(R.id.header_text);
        headerText.setText(title);
        headerText.setVisibility(View.VISIBLE);
        initClicks();
    }

    protected void initClicks() {
        findViewById(R.id.back_button).setOnClickListener(mBackListener);
    }

    View.OnClickListener mBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    protected void initAdv() {
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void toast(String msg) {
        Toast.makeText(mThisActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void toastImp(String msg) {
        Toast.makeText(mThisActivity, msg, Toast.LENGTH_LONG).show();
    }

    protected boolean isValidEmail(CharSequence target) {
        // Null, and any text not wholly matching the platform email pattern, including the empty
        // string, gives false.
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Adds spins, stores the new count encrypted and tells the wheel to show it.
     */
    public void updateSpinCount(int added) {
        spinCount += added;
        // The count is stored as AES-encrypted decimal text keyed by the aes_password string; e.g.
        // a total of 3 with 2 added stores the encryption of "5".
        mPref.putString("spin_count_value",
                AESCrypt.encrypt(getString(R.string.aes_password), "" + spinCount));
        // Sent after the store and within this process only, so a receiver that reloads the
        // preference sees the new total.
        LocalBroadcastManager.getInstance(mThisActivity).sendBroadcast(
                new Intent("update.spin.counter").putExtra("message", "updateSpin"));
    }
}
