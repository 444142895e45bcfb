/*
 * Shared base activity that connects several ad networks to one spin-reward system. Load methods
 * start each network, and network callbacks record which ads are ready, either in boolean
 * preference keys in mPref or in SDK state. showVideoAds and showInAppAds walk a fixed priority
 * list and play the first ready ad. Reward callbacks funnel into updateVideoSpins or
 * updateWallEarnedSpins, which keep encrypted spin totals in AppPreference and pass the increase
 * to updateSpinCount. Lifecycle methods forward to the SDKs that need them, and loadAllAds must
 * run before either show method, because those methods use ad objects that only the loaders
 * create.
 */
package com.quavodex.jeet.app.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.AESCrypt;
import com.quavodex.jeet.app.Util.AppConstants;
import com.quavodex.jeet.app.Util.AppPreference;
import com.quavodex.jeet.app.Util.Utilities;
import com.quavodex.jeet.app.basekiiputils.KiipHelper;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.supersonic.adapters.supersonicads.SupersonicConfig;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.OfferwallListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.supersonicads.sdk.agent.SupersonicAdsAdvertiserAgent;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.io.IOException;
import java.util.Map;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.Poptart;

/**
 * Subclasses inherit the ad lifecycle, the two choice dialogs and the reward paths. mThisActivity,
 * mPref, spinPerAdvCount, updateSpinCount, toast and toastImp are used throughout and come from
 * AppBaseActivity.
 */
public class AdvBaseActivity extends AppBaseActivity {

    /**
     * Only loadAdMobInappAd creates this, so showAdmobInAppAd and requestNewInterstitial need that
     * call first.
     */
    InterstitialAd mAdMobInterstitialAd;
    private KiipHelper mKiipHelper;
    /**
     * The device ANDROID_ID, passed as the user id to every Supersonic init call for rewarded
     * video and the offerwall.
     */
    String userId;
    String TAG = "Sonic";
    /**
     * Stays null until loadVungleVideoAds runs; the lifecycle methods check for null, but
     * showVideoAds and showVungleAds use it directly.
     */
    VunglePub vunglePub;
    Interstitial mAppNextInterstitialAd;
    FullScreenVideo mAppNextFullscreenAd;
    /**
     * Latest poptart delivered by mKiipCallback, later shown by showKiipInappAd.
     */
    Poptart kiipPoptart;

    private Supersonic mSupersonicInstance;

    /**
     * Set by the Supersonic video-end, rewarded and init-fail callbacks, and read and cleared in
     * onRewardedVideoAdClosed, so a close grants spins only when one of those events came first.
     */
    boolean isVideoCompleted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per creation and reused by each Supersonic init, so the rewarded-video and
        // offerwall sessions share one user id.
        userId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Field initializers run before onCreate, so every listener field, including mKiipListener
        // handed to KiipHelper here, already exists when the SDKs are registered.
        Chartboost.onCreate((Activity) mThisActivity);
        mKiipHelper = new KiipHelper(mThisActivity, mKiipListener);
        mKiipHelper.onCreate(mThisActivity);
        // The Supersonic instance is obtained here but given no listener; loadSuperSonicVideoAds
        // and activeOfferWall attach listeners and call init later.
        mSupersonicInstance = SupersonicFactory.getInstance();
        SupersonicAdsAdvertiserAgent.getInstance().reportAppStarted(mThisActivity);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Chartboost.onStart((Activity) mThisActivity);
        mKiipHelper.onStart(mThisActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A static flag in AppConstants is reset on every resume before the SDKs resume.
        AppConstants.needNotToEnd = false;
        AdColony.resume((Activity) mThisActivity);
        Chartboost.onResume((Activity) mThisActivity);
        // Null checks let the activity resume before the Vungle loader has run;
        // mSupersonicInstance is set in onCreate, but the check guards against the factory
        // returning nothing.
        if (null != vunglePub) {
            vunglePub.onResume();
        }
        if (null != mSupersonicInstance) {
            mSupersonicInstance.onResume(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AdColony.pause();
        Chartboost.onPause((Activity) mThisActivity);
        if (null != vunglePub) {
            vunglePub.onPause();
        }
        if (null != mSupersonicInstance) {
            mSupersonicInstance.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy((Activity) mThisActivity);
        // Detaches this activity's listeners from the Vungle and AdColony singletons, so they no
        // longer call back into a destroyed activity.
        if (null != vunglePub)
            vunglePub.removeEventListeners(vungleAdvListener);
        AdColony.removeAdAvailabilityListener(mAdAvailabilityListener);
        AdColony.removeV4VCListener(mV4VCListener);
    }

    @Override
    protected void onStop() {
        // Chartboost and Kiip are stopped before the superclass stop runs, the reverse of onStart,
        // where super runs first.
        Chartboost.onStop((Activity) mThisActivity);
        mKiipHelper.onStop(mThisActivity);
        super.onStop();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Supersonic rewarded-video callbacks. Completion events set isVideoCompleted, and the close
     * event turns that flag into spins and starts a new video session.
     */
    RewardedVideoListener mRewardedVideoListener = new RewardedVideoListener() {
        /**
         * Invoked when Rewarded Video initialization process has finished successfully.
         */
        @Override
        public void onRewardedVideoInitSuccess() {
            Log.d(TAG, "onRewardedVideoInitSuccess");
        }

        /**
         * Invoked when Rewarded Video initialization process has failed.
         */
        @Override
        public void onRewardedVideoInitFail(SupersonicError error) {
            Log.d(TAG, "onRewardedVideoInitFail " + error);
            isVideoCompleted = true;
        }

        /**
         * Invoked when the RewardedVideo ad view has opened.
         */
        @Override
        public void onRewardedVideoAdOpened() {
            Log.d(TAG, "onRewardedVideoAdOpened");
        }

        /**
         * Invoked when the RewardedVideo ad view is about to be closed.
         * Grants the spins and prepares the next video if the last one was completed.
         */
        @Override
        public void onRewardedVideoAdClosed() {
            Log.d(TAG, "onRewardedVideoAdClosed");
            // A user who closes the video before the end or reward event gets nothing, and the
            // session is not re-initialised.
            if (isVideoCompleted) {
                updateVideoSpins();
                // The same app key and user id as loadSuperSonicVideoAds, so the next video can
                // load after this one is used.
                mSupersonicInstance.initRewardedVideo((Activity) mThisActivity, "YOUR_SUPERSONIC_APP_KEY", userId);
                isVideoCompleted = false;
            }
        }

        /**
         * Invoked when there is a change in the ad availability status.
         *
         * @param available true when rewarded videos are available, false otherwise.
         */
        @Override
        public void onVideoAvailabilityChanged(boolean available) {
            Log.d(TAG, "onVideoAvailabilityChanged " + available);
        }

        /**
         * Invoked when the video ad starts playing.
         */
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }

        /**
         * Invoked when the video ad finishes playing.
         */
        @Override
        public void onVideoEnd() {
            Log.d(TAG, "onVideoEnd");
            isVideoCompleted = true;
        }

        /**
         * Invoked when the user completed the video and should be rewarded.
         *
         * @param placement the Placement the user completed a video from.
         */
        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            Log.d(TAG, "onRewardedVideoAdRewarded " + placement);
            isVideoCompleted = true;
        }


        /**
         * Invoked when RewardedVideo ad failed to open.
         */
        @Override
        public void onRewardedVideoShowFail(SupersonicError error) {
            Log.d(TAG, "onRewardedVideoShowFail " + error);
        }


    };


    /**
     * Supersonic offerwall callbacks. After init, the credit total is requested, and each credit
     * report is turned into spins by the difference from the stored total.
     */
    OfferwallListener mOfferwallListener = new OfferwallListener() {
        /**
         * Invoked when the Offerwall finished loading.
         */
        @Override
        public void onOfferwallInitSuccess() {
            Log.d(TAG, "onOfferwallInitSuccess");
            // Asks for the current credit total right after init, so credits earned earlier come
            // back through onOfferwallAdCredited.
            mSupersonicInstance.getOfferwallCredits();
        }

        /**
         * Invoked when the Offerwall failed to load with error.
         *
         * @param error - the error that occurred.
         */
        @Override
        public void onOfferwallInitFail(SupersonicError error) {
            Log.d(TAG, "onOfferwallInitFail " + error);
        }

        /**
         * Invoked when the Offerwall fully occupies the device screen
         */
        @Override
        public void onOfferwallOpened() {
            Log.d(TAG, "onOfferwallOpened");
        }

        /**
         * Invoked when the offerwall contents failed to show to the user.
         *
         * @param error - the error that occurred.
         */
        @Override
        public void onOfferwallShowFail(SupersonicError error) {
            Log.d(TAG, "onOfferwallShowFail " + error);
        }

        /**
         * Invoked each time the user completes an offer.
         *
         * @param credits The number of credits the user has earned.
         * @return "true" if credits were received, else "false" and the callbacks will be sent again.
         */
        @Override
        public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
            Log.d(TAG, "onOfferwallAdCredited credits:" +
                    credits +
                    " totalCredits:" +
                    totalCredits +
                    " totalCreditsFlag:" +
                    totalCreditsFlag);
            // totalCredits is a running total, so updateWallEarnedSpins adds only what exceeds the
            // stored total. Returning true acknowledges the credits, so the SDK does not resend
            // them.
            updateWallEarnedSpins(totalCredits);
            mSupersonicInstance.getOfferwallCredits();
            return true;
        }

        @Override
        public void onGetOfferwallCreditsFail(SupersonicError error) {
            Log.d(TAG, "onGetOfferwallCreditsFail " + error);
        }

        /**
         * Invoked when the user is about to return to the application after closing
         * the Offerwall.
         */
        @Override
        public void onOfferwallClosed() {
            Log.d(TAG, "onOfferwallClosed");
        }
    };

    /**
     * Stores the poptart from a saved moment and marks Kiip ready; on failure the flag keeps the
     * false that loadKiipInappAd set.
     */
    Kiip.Callback mKiipCallback = new Kiip.Callback() {
        @Override
        public void onFinished(Kiip kiip, Poptart poptart) {
            kiipPoptart = poptart;
            mPref.putBoolean(AppConstants.KEY_KIIP_INAPP_AVAILABILITY, true);
        }

        @Override
        public void onFailed(Kiip kiip, Exception e) {

        }
    };

    /**
     * Mirrors AdColony zone availability into the preference that showVideoAds checks before
     * calling showAdColonyV4VC.
     */
    AdColonyAdAvailabilityListener mAdAvailabilityListener = new AdColonyAdAvailabilityListener() {
        @Override
        public void onAdColonyAdAvailabilityChange(boolean available, String zoneId) {
            mPref.putBoolean(AppConstants.KEY_AD_COLONY_V4VC_AVAILABILITY, available);
        }
    };

    AdColonyV4VCListener mV4VCListener = new AdColonyV4VCListener() {
        @Override
        public void onAdColonyV4VCReward(AdColonyV4VCReward adColonyV4VCReward) {
            // Only a successful V4VC reward grants spins; failed rewards are ignored.
            if (adColonyV4VCReward.success()) updateVideoSpins();
        }
    };

    AdColonyAdListener mAdColonyAdListener = new AdColonyAdListener() {
        @Override
        public void onAdColonyAdStarted(AdColonyAd adColonyAd) {

        }

        @Override
        public void onAdColonyAdAttemptFinished(AdColonyAd adColonyAd) {
        }
    };

    /**
     * Chartboost callbacks. Both should methods return true, so every request and display is
     * allowed. Caching marks the "Leaderboard" interstitial ready, a load failure falls back to
     * AdBuddiz, and a dismissal caches the next one.
     */
    private ChartboostDelegate delegate = new ChartboostDelegate() {

        @Override
        public boolean shouldRequestInterstitial(String location) {
            toast("SHOULD REQUEST INTERSTITIAL '" + (location != null ? location : "null"));
            return true;
        }

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            toast("SHOULD DISPLAY INTERSTITIAL '" + (location != null ? location : "null"));
            return true;
        }

        @Override
        public void didCacheInterstitial(String location) {
            // Cleared again by loadChartBoostInappAd and showChartBoostInappAd, so showInAppAds
            // picks Chartboost only while a cached ad is unused.
            mPref.putBoolean(AppConstants.KEY_CHART_BOOST_INAPP_AVAILABILITY, true);
            toast("DID CACHE INTERSTITIAL '" + (location != null ? location : "null"));
        }

        @Override
        public void didPauseClickForConfirmation(Activity activity) {
            super.didPauseClickForConfirmation(activity);
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            toast("DID FAIL TO LOAD INTERSTITIAL '" + (location != null ? location : "null") + " Error: " + error.name());
            // Chartboost failure is the only path in this class that starts loading AdBuddiz
            // interstitials.
            loadBuddizInappAd();
        }

        @Override
        public void didDismissInterstitial(String location) {
            toast("DID DISMISS INTERSTITIAL: " + (location != null ? location : "null"));
            // Re-caching the same location lets the next showInAppAds call find a Chartboost ad
            // again, once didCacheInterstitial sets the flag.
            Chartboost.cacheInterstitial("Leaderboard");
        }

        @Override
        public void didCloseInterstitial(String location) {
            toast("DID CLOSE INTERSTITIAL: " + (location != null ? location : "null"));
        }

        @Override
        public void didClickInterstitial(String location) {
            toast("DID CLICK INTERSTITIAL: " + (location != null ? location : "null"));
        }

        @Override
        public void didDisplayInterstitial(String location) {
            toast("DID DISPLAY INTERSTITIAL: " + (location != null ? location : "null"));
        }
    };

    /**
     * Vungle callbacks. A completed view grants spins and reinitialises Vungle. An unavailable ad
     * makes AppLovin load an interstitial, which showVideoAds can use further down its list.
     */
    private final EventListener vungleAdvListener = new EventListener() {
        @Override
        @Deprecated
        public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
            if (isCompletedView) {
                updateVideoSpins();
                // Calls init again and re-registers this listener through loadVungleVideoAds.
                loadVungleVideoAds();
            }
        }

        @Override
        public void onAdEnd(boolean wasCallToActionClicked) {
            Log.e("", "");
        }

        @Override
        public void onAdStart() {
            Log.e("", "");
        }

        @Override
        public void onAdUnavailable(String reason) {
            Log.e("", reason);
            // Loads an AppLovin interstitial into currentAd through mAdLoadListener.
            loadApplovinInappAd();
        }

        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {
        }
    };
    /**
     * Replaced with a new instance on each loadApplovinVideoAd call, and only then given a
     * preload.
     */
    AppLovinIncentivizedInterstitial incentivizedInterstitial;

    /**
     * Preload results are ignored; readiness is read through isAdReadyToDisplay in showVideoAds.
     */
    AppLovinAdLoadListener mVideoAdLoadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(final AppLovinAd ad) {

        }

        @Override
        public void failedToReceiveAd(final int errorCode) {
        }
    };
    /**
     * Reads the "currency" and "amount" strings from the verified response only for a toast; spins
     * for this network are granted in adVideoPlaybackListener.
     */
    AppLovinAdRewardListener adRewardListener = new AppLovinAdRewardListener() {
        @Override
        public void userRewardVerified(final AppLovinAd ad,
                                       final Map response) {
            final String currencyName = (String) response.get("currency");
            final String amountGivenString = (String) response.get("amount");
            toast("Rewarded " + amountGivenString + " " + currencyName);
            toast("");
        }

        @Override
        public void userOverQuota(final AppLovinAd ad, final Map response) {

        }

        @Override
        public void userRewardRejected(final AppLovinAd ad, final Map response) {

        }

        @Override
        public void validationRequestFailed(final AppLovinAd ad, final int errorCode) {
        }

        @Override
        public void userDeclinedToViewAd(final AppLovinAd ad) {

        }
    };
    AppLovinAdVideoPlaybackListener adVideoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
        @Override
        public void videoPlaybackBegan(final AppLovinAd ad) {
            toast("Video Started");
        }

        @Override
        public void videoPlaybackEnded(final AppLovinAd ad, final double percentViewed, final boolean fullyWatched) {
            // Spins only for a full view, e.g. half watched gives none, but a new incentivized ad
            // is preloaded either way.
            if (fullyWatched) updateVideoSpins();
            loadApplovinVideoAd();
        }
    };
    AppLovinAdDisplayListener adDisplayListener = new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(final AppLovinAd ad) {
            toast("Ad Displayed");
        }

        @Override
        public void adHidden(final AppLovinAd ad) {
            toast("Ad Dismissed");

        }
    };
    AppLovinAdClickListener adClickListener = new AppLovinAdClickListener() {
        @Override
        public void adClicked(final AppLovinAd ad) {
            toast("Ad Click");
        }
    };


    /**
     * Initialises AppLovin and creates the interstitial dialog that showVideoAds queries; this
     * must run before showVideoAds reaches the AppLovin checks.
     */
    protected void activeAppLovinAds() {
        AppLovinSdk.initializeSdk(mThisActivity);

        AppLovinSdk sdk = AppLovinSdk.getInstance(mThisActivity);
        interstitialAdDialog = AppLovinInterstitialAd.create(sdk, (Activity) mThisActivity);
    }


    AppLovinInterstitialAdDialog interstitialAdDialog;
    /**
     * The last interstitial received by mAdLoadListener; showApplovinInappAd renders it only when
     * it is non-null.
     */
    AppLovinAd currentAd;

    AppLovinAdLoadListener mAdLoadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(final AppLovinAd ad) {
            toast("Interstitial Loaded");
            // Each new load overwrites the previous ad, so only the newest is kept.
            currentAd = ad;
        }

        @Override
        public void failedToReceiveAd(final int errorCode) {
            toast("Interstitial failed to load with error code " + errorCode);
        }
    };
    /**
     * Display of an AppLovin interstitial grants spins as soon as it appears, not when it is
     * closed, and loads the next interstitial.
     */
    AppLovinAdDisplayListener mAdDisplayListener = new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(final AppLovinAd ad) {
            loadApplovinInappAd();
            updateVideoSpins();
        }

        @Override
        public void adHidden(final AppLovinAd ad) {
            toast("Interstitial Hidden");

        }
    };
    /**
     * AdMob callbacks. A closed interstitial triggers a new request with the same ad unit, and a
     * loaded one sets its availability preference.
     */
    AdListener mAdMobListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            requestNewInterstitial();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            mPref.putBoolean(AppConstants.KEY_ADMOB_INAPP_AVAILABILITY,true);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
        }
    };
    AppLovinAdClickListener mAdClickListener = new AppLovinAdClickListener() {
        @Override
        public void adClicked(final AppLovinAd ad) {
            toast("Interstitial Clicked");
        }
    };
    /**
     * Marks the AppNext interstitial ready for showInAppAds; showAppNextInAppAd clears it again.
     */
    OnAdLoaded mAdLoaded = new OnAdLoaded() {
        @Override
        public void adLoaded() {
            mPref.putBoolean(AppConstants.KEY_APP_NEXT_INAPP_AVAILABILITY, true);
        }
    };
    /**
     * Left empty because showVideoAds checks isAdLoaded on the FullScreenVideo directly instead of
     * a preference.
     */
    OnAdLoaded mVidAdLoaded = new OnAdLoaded() {
        @Override
        public void adLoaded() {

        }
    };
    OnAdError mAdError = new OnAdError() {
        @Override
        public void adError(String error) {
            Log.e("", error);
        }
    };
    /**
     * An AppNext video error starts a fetch of an AdBuddiz rewarded video, which showVideoAds can
     * reach later in its list.
     */
    OnAdError mVidAdError = new OnAdError() {
        @Override
        public void adError(String error) {
            Log.e("", error);
            loadBuddizVideoAd();
        }
    };
    OnAdClicked mAdClicked = new OnAdClicked() {
        @Override
        public void adClicked() {

        }
    };
    OnAdClicked mVidAdClicked = new OnAdClicked() {
        @Override
        public void adClicked() {

        }
    };
    OnAdClosed mADOnAdClosed = new OnAdClosed() {
        @Override
        public void onAdClosed() {
            // Loads the next AppNext interstitial into the same object, so mADOnAdClosed and the
            // other callbacks stay attached.
            mAppNextInterstitialAd.loadAd();
        }
    };
    /**
     * Every AppNext video close grants spins; no completion check is made here, then the next
     * video is loaded.
     */
    OnAdClosed mVidADOnAdClosed = new OnAdClosed() {
        @Override
        public void onAdClosed() {
            mAppNextFullscreenAd.loadAd();
            updateVideoSpins();
        }
    };

    /**
     * AdBuddiz interstitial delegate. Caching marks the ad ready in preferences, and hiding caches
     * another.
     */
    AdBuddizDelegate mBuddizDelegate = new AdBuddizDelegate() {

        /**
         * Called when an Ad is done with caching, and ready to be shown (through {@link AdBuddiz#showAd(Activity)}).
         */
        @Override
        public void didCacheAd() {
            mPref.putBoolean(AppConstants.KEY_BUDDIZ_INAPP_AVAILABILITY, true);
        }

        /**
         * Called each time an interstitial Ad is displayed to the user.
         */
        @Override
        public void didShowAd() {
        }

        /**
         * Called when an error occurred while trying to show an interstitial Ad.
         *
         * @param error The {@link AdBuddizError} returned by the AdBuddiz SDK.
         */
        @Override
        public void didFailToShowAd(AdBuddizError error) {
            System.out.println();
        }

        /**
         * Called each time an interstitial Ad is clicked by the user.
         */
        @Override
        public void didClick() {
        }

        @Override
        public void didHideAd() {
            // Caching again after each hide keeps an interstitial available for later showInAppAds
            // calls.
            AdBuddiz.cacheAds((Activity) mThisActivity);
        }

    };

    /**
     * AdBuddiz rewarded-video delegate; it only fetches a new video after one is hidden.
     */
    AdBuddizDelegate mBuddizVideoDelegate = new AdBuddizDelegate() {

        @Override
        public void didCacheAd() {
        }

        @Override
        public void didShowAd() {
        }

        /**
         * Called when an error occurred while trying to show an Ad.
         *
         * @param error The {@link AdBuddizError} returned by the AdBuddiz SDK.
         */
        @Override
        public void didFailToShowAd(AdBuddizError error) {
            System.out.println();
        }

        @Override
        public void didClick() {
        }

        @Override
        public void didHideAd() {
            AdBuddiz.RewardedVideo.fetch((Activity) mThisActivity);
        }
    };

    /**
     * Starts Chartboost and registers the delegate. This must come before loadChartBoostInappAd
     * caches "Leaderboard", which is why loadAllAds calls it before loadInApp.
     */
    protected void activeChartBoostAds() {
        Chartboost.startWithAppId((Activity) mThisActivity, "YOUR_CHARTBOOST_APP_ID",
                "YOUR_CHARTBOOST_APP_SIGNATURE");
        Chartboost.setLoggingLevel(CBLogging.Level.NONE);

        Chartboost.setDelegate(delegate);
    }


    /**
     * Passed to KiipHelper in onCreate; both session callbacks are empty, so Kiip readiness is
     * tracked only through mKiipCallback.
     */
    KiipHelper.Listener mKiipListener = new KiipHelper.Listener() {

        @Override
        public void onStartSession(KiipHelper helper, Poptart poptart, Exception e) {
        }


        @Override
        public void onEndSession(KiipHelper helper, Exception e) {
        }
    };

    /**
     * AdBuddiz keeps one global delegate, so this call and loadBuddizVideoAd each replace the
     * other's delegate; the last one called receives all callbacks.
     */
    private void loadBuddizInappAd() {
        AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
        AdBuddiz.cacheAds((Activity) mThisActivity);
        AdBuddiz.setDelegate(mBuddizDelegate);
    }

    private void loadBuddizVideoAd(){
        AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
        AdBuddiz.RewardedVideo.fetch((Activity) mThisActivity);
        AdBuddiz.setDelegate(mBuddizVideoDelegate);
    }

    protected void loadKiipInappAd() {
        // The flag is cleared before the request, so Kiip counts as ready only after mKiipCallback
        // succeeds for the "spin" moment.
        mPref.putBoolean(AppConstants.KEY_KIIP_INAPP_AVAILABILITY, false);
        String momentId = "spin";
        Kiip.getInstance().saveMoment(momentId, mKiipCallback);
    }

    /**
     * The application context is used rather than the activity, and each call discards the
     * previous incentivized interstitial.
     */
    protected void loadApplovinVideoAd() {
        incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(getApplicationContext());
        incentivizedInterstitial.preload(mVideoAdLoadListener);
    }

    protected void loadApplovinInappAd() {
        // The result arrives in mAdLoadListener, which stores it in currentAd.
        AppLovinSdk.getInstance(this.getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, mAdLoadListener);
    }

    /**
     * The ad unit id comes from a string resource, and the listener is attached before the first
     * request so onAdLoaded is received.
     */
    protected void loadAdMobInappAd() {
        mAdMobInterstitialAd = new InterstitialAd(mThisActivity);
        mAdMobInterstitialAd.setAdUnitId(getString(R.string.interstetial_ad_unit_id));
        mAdMobInterstitialAd.setAdListener(mAdMobListener);
        requestNewInterstitial();
    }

    /**
     * Each call builds a new AppNext interstitial for the placement; mADOnAdClosed reloads this
     * same instance after each close.
     */
    private void loadAppNextInappAd() {

        mAppNextInterstitialAd = new Interstitial(mThisActivity, "YOUR_APPNEXT_PLACEMENT_ID");
        mAppNextInterstitialAd.loadAd();
        mAppNextInterstitialAd.setOnAdLoadedCallback(mAdLoaded);
        mAppNextInterstitialAd.setOnAdClickedCallback(mAdClicked);
        mAppNextInterstitialAd.setOnAdClosedCallback(mADOnAdClosed);
        mAppNextInterstitialAd.setOnAdErrorCallback(mAdError);
    }

    protected void loadChartBoostInappAd() {
        //Cache an interstitial at a location called "Leaderboard".
        mPref.putBoolean(AppConstants.KEY_CHART_BOOST_INAPP_AVAILABILITY, false);
        Chartboost.cacheInterstitial("Leaderboard");
    }

    protected void loadAdColonyVideoAds() {
        // Cleared until AdColony reports availability. Both V4VC zone ids are configured, and the
        // listeners added here are removed in onDestroy.
        mPref.putBoolean(AppConstants.KEY_AD_COLONY_V4VC_AVAILABILITY,false);
        AdColony.configure((Activity) mThisActivity, "version:1.0,store:google", AppConstants.AD_COLONY_APP_ID, AppConstants.AD_COLONY_V4VC_ZONE_ID, AppConstants.AD_COLONY_V4VC_ZONE_ID_2);
        AdColony.addAdAvailabilityListener(mAdAvailabilityListener);
        AdColony.addV4VCListener(mV4VCListener);
    }

    protected void loadVungleVideoAds() {
        vunglePub = VunglePub.getInstance();
        vunglePub.init(mThisActivity, "YOUR_VUNGLE_APP_ID");
        // This listener is removed in onDestroy; loading again after a completed view calls init
        // once more.
        vunglePub.setEventListeners(vungleAdvListener);
    }

    protected void loadSuperSonicVideoAds() {
        // The listener is set before init, so init success or failure reaches
        // mRewardedVideoListener.
        mSupersonicInstance.setRewardedVideoListener(mRewardedVideoListener);
        mSupersonicInstance.initRewardedVideo((Activity) mThisActivity, "YOUR_SUPERSONIC_APP_KEY", userId);
    }

    /**
     * A modal dialog with no title and a transparent background that cannot be cancelled, so the
     * user must press yes (a rewarded video) or no (an interstitial). Either press dismisses it.
     */
    protected void showVideoAlertDialog() {
        final Dialog mDialog = new Dialog(mThisActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_video);

        ImageButton yesBtn = (ImageButton) mDialog.findViewById(R.id.yes_btn);
        ImageButton noBtn = (ImageButton) mDialog.findViewById(R.id.no_btn);

        View.OnClickListener mDialogClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.yes_btn:
                        showVideoAds();
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        break;
                    case R.id.no_btn:
                        showInAppAds();
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        yesBtn.setOnClickListener(mDialogClick);
        noBtn.setOnClickListener(mDialogClick);

        mDialog.show();
    }

    /**
     * Like showVideoAlertDialog, but yes reads a radio group. The video option plays a rewarded
     * video and the wall option opens the Supersonic offerwall; with neither checked, yes only
     * closes the dialog.
     */
    protected void showVideoWallAlertDialog() {

        final Dialog mDialog = new Dialog(mThisActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_video_wall);

        final RadioGroup radioGrp = (RadioGroup) mDialog.findViewById(R.id.radio_group);
        ImageButton yesBtn = (ImageButton) mDialog.findViewById(R.id.yes_btn);
        ImageButton noBtn = (ImageButton) mDialog.findViewById(R.id.no_btn);

        View.OnClickListener mDialogClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.yes_btn:
                        int id = radioGrp.getCheckedRadioButtonId();
                        if (id == R.id.video_radio) {
                            showVideoAds();
                        } else if (id == R.id.wall_radio) {
                            showAppWall();
                        }

                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        break;
                    case R.id.no_btn:
                        showInAppAds();
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        yesBtn.setOnClickListener(mDialogClick);
        noBtn.setOnClickListener(mDialogClick);

        mDialog.show();
    }

    private void showAppNextVideoAd() {
        mAppNextFullscreenAd.showAd();
    }

    /**
     * The flag is cleared at show time, so AdColony is skipped by showVideoAds until the
     * availability listener reports true again.
     */
    private void showAdColonyV4VC() {
        AdColonyV4VCAd ad = new AdColonyV4VCAd().withListener(mAdColonyAdListener);
        ad.show();
        mPref.putBoolean(AppConstants.KEY_AD_COLONY_V4VC_AVAILABILITY,false);
    }

    /**
     * Listeners are set again on each call; with no loaded currentAd nothing is shown and no spins
     * are granted.
     */
    private void showApplovinInappAd() {
        interstitialAdDialog.setAdDisplayListener(mAdDisplayListener);
        interstitialAdDialog.setAdClickListener(mAdClickListener);

        if (currentAd != null) {
            interstitialAdDialog.showAndRender(currentAd);
        }
    }

    private void showApplovinVideoAd() {
        incentivizedInterstitial.show((Activity) mThisActivity, adRewardListener, adVideoPlaybackListener, adDisplayListener, adClickListener);
    }

    private void showKiipInappAd() {
        // Shows the stored poptart, then requests the next Kiip moment at once.
        showPoptart(kiipPoptart);
        loadKiipInappAd();
        mPref.putBoolean(AppConstants.KEY_KIIP_INAPP_AVAILABILITY, false);
    }

    private void showChartBoostInappAd() {
        Chartboost.showInterstitial("Leaderboard");
        mPref.putBoolean(AppConstants.KEY_CHART_BOOST_INAPP_AVAILABILITY,false);
    }

    private void showBuddizInAppAd() {
        AdBuddiz.showAd((Activity) mThisActivity);
        mPref.putBoolean(AppConstants.KEY_BUDDIZ_INAPP_AVAILABILITY,false);
    }

    private void showBuddizVideoAd() {
        AdBuddiz.RewardedVideo.fetch((Activity) mThisActivity);
    }

    private void showAppNextInAppAd() {
        mAppNextInterstitialAd.showAd();
        mPref.putBoolean(AppConstants.KEY_APP_NEXT_INAPP_AVAILABILITY,false);
    }

    private void showAdmobInAppAd() {
        mAdMobInterstitialAd.show();
        mPref.putBoolean(AppConstants.KEY_ADMOB_INAPP_AVAILABILITY,false);
    }

    private void showSupersonicVideoAds() {
        mSupersonicInstance.showRewardedVideo();
    }

    private void showVungleAds() {
        vunglePub.playAd();
    }

    /**
     * The request is built with no targeting, and the result is reported through mAdMobListener.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdMobInterstitialAd.loadAd(adRequest);
    }

    /**
     * A null target gives false; otherwise the whole sequence must match the Android EMAIL_ADDRESS
     * pattern.
     */
    @Override
    protected boolean isValidEmail(CharSequence target) {
        boolean emailCheck = false;
        if (target == null) {
            emailCheck = false;
        } else {
            emailCheck = Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
        return emailCheck;
    }

    /**
     * Decrypts the stored wall total with the password from a string resource; when nothing is
     * stored, the encrypted-zero resource is used. For example, stored 5 and earnedSpin 8 give 3
     * to add: 8 is encrypted and stored, and updateSpinCount(3) is called. When earnedSpin is at
     * most the stored total, nothing changes, so repeated credit reports are not counted twice.
     */
    private void updateWallEarnedSpins(int earnedSpin) {
        String decryptedCount = AESCrypt.decrypt(getString(R.string.aes_password), AppPreference.
                getInstance(mThisActivity).getString("wall_earned_spin",
                getString(R.string.encryption_zero)));
        // A decrypted value that is not an integer throws NumberFormatException here.
        int spinCount = Integer.parseInt(decryptedCount);
        if (earnedSpin > spinCount) {
            int spinToBeAdded = earnedSpin - spinCount;
            int newSpinCount = spinCount + spinToBeAdded;
            String encryptedCount = AESCrypt.encrypt(getString(R.string.aes_password), "" + newSpinCount);
            AppPreference.getInstance(mThisActivity).putString("wall_earned_spin", encryptedCount);
            updateSpinCount(spinToBeAdded);
        }
    }

    /**
     * Reads the Google advertising id off the main thread; any of the three caught failures leaves
     * the empty string as the result.
     */
    private class AdvertisingIdTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String adId = "";

            try {
                adId = AdvertisingIdClient.getAdvertisingIdInfo(mThisActivity).getId();

            } catch (IOException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            }
            return adId;
        }

        @Override
        protected void onPostExecute(String adId) {
            // onPostExecute runs on the UI thread, so the toast is created safely there.
            Toast.makeText(mThisActivity, "" + adId, Toast.LENGTH_LONG).show();
            super.onPostExecute(adId);
        }
    }

    public KiipHelper getKiipHelper() {
        return mKiipHelper;
    }

    /**
     * Shows a poptart through the KiipHelper fragment.
     */
    public void showPoptart(Poptart poptart) {
        mKiipHelper.getKiipFragment().showPoptart(poptart);
    }

    private void showEarnAlert(int spinsInTotal) {
        String msg = "You have earned " + spinsInTotal + " spins.";
        String title = "Congratulations!";
        Utilities.showAlertDialog(mThisActivity, msg, title);
    }

    /**
     * Adds spinPerAdvCount to the encrypted "earned_spin" total, kept apart from
     * "wall_earned_spin". For example, stored 10 and spinPerAdvCount 5 store 15, call
     * updateSpinCount(5) and show "You have earned 5 spins."
     */
    private void updateVideoSpins() {
        String decryptedCount = AESCrypt.decrypt(getString(R.string.aes_password), AppPreference.
                getInstance(mThisActivity).getString("earned_spin",
                getString(R.string.encryption_zero)));
        int spinCount = Integer.parseInt(decryptedCount);
        String encryptedCount = AESCrypt.encrypt(getString(R.string.aes_password), "" + (spinCount + spinPerAdvCount));
        AppPreference.getInstance(mThisActivity).putString("earned_spin", encryptedCount);
        updateSpinCount(spinPerAdvCount);
        showEarnAlert(spinPerAdvCount);
    }

    /**
     * AppLovin and Chartboost are set up first because the in-app and video loaders depend on
     * their SDKs being started.
     */
    protected void loadAllAds() {
        activeAppLovinAds();
        activeChartBoostAds();
        loadInApp();
        loadVideos();
    }

    /**
     * Client-side callbacks are turned on before init, so offerwall credits arrive through
     * onOfferwallAdCredited and updateWallEarnedSpins.
     */
    private void activeOfferWall() {

        mSupersonicInstance.setOfferwallListener(mOfferwallListener);
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

        mSupersonicInstance.initOfferwall((Activity) mThisActivity, "YOUR_SUPERSONIC_APP_KEY", userId);
    }

    /**
     * Each loader creates or configures the objects that showVideoAds later checks, so all five
     * must run before that method.
     */
    private void loadVideos() {
        loadSuperSonicVideoAds();
        loadVungleVideoAds();
        loadAppNextVideoAds();
        loadAdColonyVideoAds();
        loadApplovinVideoAd();
    }

    /**
     * Picks the first ready source in fixed order: Vungle, AppNext, AdColony, AppLovin
     * incentivized video, AppLovin interstitial, AdBuddiz, then Supersonic. If none is ready,
     * updateVideoSpins grants the reward at once.
     */
    protected void showVideoAds() {
        if (vunglePub.isAdPlayable()) {
            showVungleAds();
        } else if (mAppNextFullscreenAd.isAdLoaded()) {
            showAppNextVideoAd();
        } else if (mPref.getBoolean(AppConstants.KEY_AD_COLONY_V4VC_AVAILABILITY)) {
            showAdColonyV4VC();
        } else if (incentivizedInterstitial.isAdReadyToDisplay()) {
            showApplovinVideoAd();
        } else if (interstitialAdDialog.isAdReadyToDisplay()) {
            showApplovinInappAd();
        } else if (AdBuddiz.RewardedVideo.isReadyToShow((Activity) mThisActivity)) {
            showBuddizVideoAd();
        } else if (mSupersonicInstance.isRewardedVideoAvailable()) {
            showSupersonicVideoAds();
        } else {
            updateVideoSpins();
        }
    }

    /**
     * Does nothing when the offerwall is not yet available.
     */
    private void showAppWall() {
        if (mSupersonicInstance.isOfferwallAvailable()) {
            mSupersonicInstance.showOfferwall();
        }
    }

    /**
     * Loads Chartboost, AppNext and Kiip interstitials; AdBuddiz is loaded only after a Chartboost
     * failure, and AdMob is not loaded here.
     */
    private void loadInApp() {
        loadChartBoostInappAd();
        loadAppNextInappAd();
        loadKiipInappAd();
    }

    /**
     * Picks the first network whose preference flag is set, in order: Chartboost, AppNext, Kiip,
     * AdBuddiz. Each show method clears its flag, and when none is set the user sees a
     * slow-connection message instead.
     */
    protected void showInAppAds() {
        if (mPref.getBoolean(AppConstants.KEY_CHART_BOOST_INAPP_AVAILABILITY)) {
            showChartBoostInappAd();

        } else if (mPref.getBoolean(AppConstants.KEY_APP_NEXT_INAPP_AVAILABILITY)) {
            showAppNextInAppAd();
        } else if (mPref.getBoolean(AppConstants.KEY_KIIP_INAPP_AVAILABILITY)) {
            showKiipInappAd();
        } else if (mPref.getBoolean(AppConstants.KEY_BUDDIZ_INAPP_AVAILABILITY)) {
            showBuddizInAppAd();
        }else{
            toastImp("Your Internet Connection is very slow.");
        }
    }

    protected void loadAppNextVideoAds() {
        // A new FullScreenVideo replaces any earlier one; mVidADOnAdClosed reloads whichever
        // instance this field holds.
        mAppNextFullscreenAd = new FullScreenVideo(mThisActivity, "YOUR_APPNEXT_PLACEMENT_ID");
        mAppNextFullscreenAd.loadAd();
        mAppNextFullscreenAd.setOnAdLoadedCallback(mVidAdLoaded);
        mAppNextFullscreenAd.setOnAdClickedCallback(mVidAdClicked);
        mAppNextFullscreenAd.setOnAdClosedCallback(mVidADOnAdClosed);
        mAppNextFullscreenAd.setOnAdErrorCallback(mVidAdError);
    }
}
