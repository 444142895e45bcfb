/*
 * Runs a prize wheel whose spins are a daily allowance kept encrypted in AppPreference. On open it
 * restores the day's remaining spins, or starts a new day with a base count plus capped earned
 * spins, and renders them through changeSpinStatus. Tapping the logo sets isSpun, locks the
 * controls and flings the carousel. The carousel's selection callback then spends one spin and
 * sends the landed slot to either an ad or a prize dialog. Facebook share results and local
 * broadcasts credit extra spins into the encrypted earned_spin value. The dialogs share one click
 * listener and one mDialog field.
 */
package com.quavodex.jeet.app.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.quavodex.jeet.app.Model.SlotBean;
import com.quavodex.jeet.app.Model.WheelBean;
import com.quavodex.jeet.app.Model.WheelDataBean;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.AESCrypt;
import com.quavodex.jeet.app.Util.AppPreference;
import com.quavodex.jeet.app.Util.Utilities;
import com.quavodex.jeet.app.WebService.ImageRequest;
import com.quavodex.jeet.app.WebService.ServiceResponse;
import com.quavodex.jeet.app.Widgets.AppController;
import com.quavodex.jeet.app.controls.Carousel;
import com.quavodex.jeet.app.controls.CarouselAdapter;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;

import java.util.Random;

/**
 * Wheel screen. spinCount, isSpun, spinPerShareCount and spinPerAdvCount are used here but not
 * declared in this class body, and every handler below reads or writes them.
 */
public class WheelActivity extends SocialMediaActivity {


    private TextView mSpinTv;
    private ImageView mSpinText;
    private LinearLayout mSpinLinear;
    private ImageButton mShareButton;
    /**
     * Screen buttons that updateClick makes unclickable while a spin is running.
     */
    ImageButton mHowWorkBtn, mBackButton, mInfoBtn, mWinnersBtn;
    private ImageView logoImage;
    /**
     * Spins through loadWithVelocity and reports where it stops to mItemSelectedListener.
     */
    Carousel carousel;
    private LinearLayout mainLinear, spinCountLinear;
    private RelativeLayout mainSpinRelative;
    /**
     * Set to null once the tooltip is hidden, so the hiding paths check for null before touching
     * it.
     */
    private ImageView toolTipView;
    /**
     * Holds the most recent dialog built by askShareDialog, shareDialog or slotUpdateDialog; each
     * builder overwrites it, and the click cases dismiss whichever one is current.
     */
    Dialog mDialog;
    /**
     * True from the start of a spin until the selection is handled; onBackPressed is ignored while
     * it is set.
     */
    private boolean isSpinning = false;
    /**
     * Created lazily in onCreate on the main looper, only when the delayed ad is needed.
     */
    Handler mHandler;
    ShareDialog shareDialog;
    /**
     * Receives activity results in onActivityResult, so the Facebook share outcome reaches
     * mShareFBDialog.
     */
    CallbackManager callbackManager;
    /**
     * Handles taps for the screen buttons and for the buttons inside the ask-share, share and
     * slot-update dialogs, dispatching on the view id.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.spin_text:
                case R.id.spin_count_linear:
                case R.id.spin_count_tv:
                    // The spin-count views only act when no spins are left, by offering the video
                    // alert; with spins available the tap does nothing.
                    if (spinCount <= 0) {
                        showVideoAlertDialog();
                    }
                    break;
                case R.id.back_button:
                    onBackPressed();
                    break;
                case R.id.logo:
                    // A pending slot update takes priority: the blocking update dialog is shown
                    // instead of a spin.
                    if (Utilities.needSlotsUpdation(mThisActivity)) {
                        slotUpdateDialog();
                    } else {
                        if (spinCount > 0) {
                            // The controls are locked and isSpun is set before the carousel moves,
                            // so the selection callback counts this spin and the user cannot start
                            // another one.
                            updateClick(true);
                            isSpun = true;
                            // Velocity is the negation of a value drawn from 5000 to 9000
                            // inclusive; for example a draw of 7000 flings at -7000.
                            carousel.loadWithVelocity(-randInt(5000, 9000));
                        } else {
                            showVideoAlertDialog();
                        }
                    }
                    break;
                case R.id.share_button:
                    askShareDialog();
                    break;
                case R.id.info_btn:
                    Intent intentInfo = new Intent(mThisActivity, InformationActivity.class);
                    startActivity(intentInfo);
                    break;
                case R.id.how_it_work_btn:
                    Intent intent = new Intent(mThisActivity, HowWorkActivity.class);
                    startActivity(intent);
                    break;
                case R.id.winners_btn:
                    Intent winnersIntent = new Intent(mThisActivity, AllWinnersActivity.class);
                    startActivity(winnersIntent);
                    break;
                // No in the ask-share dialog dismisses it and shows an in-app ad instead.
                case R.id.no_btn:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    showInAppAds();
                    break;
                // Yes replaces the ask-share dialog with the platform choice dialog.
                case R.id.yes_btn:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    shareDialog();
                    break;
                case R.id.twitter_share:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    // Sharing starts only when Utilities.isAllowToShare accepts this platform's
                    // stored last-share time, which is 0 when none has been saved.
                    if (Utilities.isAllowToShare(AppPreference.getInstance(mThisActivity).getLong("twitter_last_share", 0), mThisActivity))
                        shareContentOnTwitter();
                    break;
                case R.id.fb_share:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    // The share dialog, callback manager and callback are passed together so the
                    // outcome comes back to mShareFBDialog.
                    if (Utilities.isAllowToShare(AppPreference.getInstance(mThisActivity).getLong("facebook_last_share", 0), mThisActivity))
                        shareContentOnFacebook(shareDialog, callbackManager, mShareFBDialog);
                    break;
                case R.id.instagram_share:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    if (Utilities.isAllowToShare(AppPreference.getInstance(mThisActivity).getLong("insta_last_share", 0), mThisActivity))
                        shareContentOnInstagram();
                    break;
                // Done in the slot-update dialog reopens SplashActivity with
                // FLAG_ACTIVITY_CLEAR_TOP and finishes this screen.
                case R.id.done_btn:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    Intent i = new Intent(mThisActivity, SplashActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                    break;
            }
        }
    };

    /**
     * Credits spinPerShareCount spins when a Facebook share succeeds and only shows a toast when
     * it fails.
     */
    FacebookCallback<Sharer.Result> mShareFBDialog = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            Utilities.cancelProgress();

            String msg = getString(R.string.share_msg_1) + " " + spinPerShareCount + " " + getString(R.string.share_msg_2)
                    + " Facebook " + getString(R.string.share_msg_3);
            Utilities.showAlertDialog(mThisActivity, msg, getString(R.string.share_title));
            // The timestamp is what the later isAllowToShare check for Facebook reads.
            AppPreference.getInstance(mThisActivity).putLong("facebook_last_share", System.currentTimeMillis());

            // earned_spin is an encrypted decimal string that defaults to the encryption_zero
            // resource. It is decrypted, parsed, increased and re-encrypted; for example 2 earned
            // plus a share bonus of 3 stores 5. Integer.parseInt throws if the decrypted text is
            // not a number.
            String decryptedCount = AESCrypt.decrypt(getString(R.string.aes_password), AppPreference.getInstance(mThisActivity)
                    .getString("earned_spin", getString(R.string.encryption_zero)));
            int count = Integer.parseInt(decryptedCount);
            int newCountEarn = count + spinPerShareCount;
            String encryptedEarnCount = AESCrypt.encrypt(getString(R.string.aes_password), "" + newCountEarn);
            AppPreference.getInstance(mThisActivity).putString("earned_spin", encryptedEarnCount);
            // The same increment is also handed to updateSpinCount.
            updateSpinCount(spinPerShareCount);

        }

        @Override
        public void onCancel() {
            // Cancel and error share the same handling: a toast, the progress cleared, and no
            // credit.
            toastImp("Failed shared on Facebook...!");
            Utilities.cancelProgress();
        }

        @Override
        public void onError(FacebookException e) {
            toastImp("Failed shared on Facebook...!");
            Utilities.cancelProgress();
        }
    };
    /**
     * Listens on the local "update.spin.counter" action and branches on the "message" string
     * extra.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            if (message.equals("slotUpdation")) {
                slotUpdateDialog();
            } else if (message.equals("updateSpin")) {
                // Re-persists and re-renders the current spinCount without changing it.
                changeSpinStatus(spinCount);
            } else if (message.equals("socialMediaUpload")) {
                // Credits a Twitter share like the Facebook success path but stamps
                // twitter_last_share. Here the alert comes after the stored value is updated.
                AppPreference.getInstance(mThisActivity).putLong("twitter_last_share", System.currentTimeMillis());
                String decryptedCount = AESCrypt.decrypt(getString(R.string.aes_password), AppPreference.getInstance(mThisActivity)
                        .getString("earned_spin", getString(R.string.encryption_zero)));
                int count = Integer.parseInt(decryptedCount);
                int newCountEarn = count + spinPerShareCount;
                String encryptedEarnCount = AESCrypt.encrypt(getString(R.string.aes_password), "" + newCountEarn);
                AppPreference.getInstance(mThisActivity).putString("earned_spin", encryptedEarnCount);

                String msg = getString(R.string.share_msg_1) + " " + spinPerShareCount + " " + getString(R.string.share_msg_2)
                        + " Twitter " + getString(R.string.share_msg_3);
                Utilities.showAlertDialog(mThisActivity, msg, getString(R.string.share_title));
                updateSpinCount(spinPerShareCount);
            } else if (message.equals("updateClick")) {
                // Enters the same spin-started state as a logo tap. It also hides the tooltip and
                // nulls it, so the tooltip does not come back while this activity lives.
                isSpun = true;
                updateClick(true);
                if (toolTipView != null && toolTipView.getVisibility() == View.VISIBLE) {
                    toolTipView.startAnimation(AnimationUtils.loadAnimation(mThisActivity, R.anim.stop_scale_anim));
                    toolTipView.setVisibility(View.GONE);
                    toolTipView = null;
                }
            }

        }
    };

    /**
     * Wires the views, restores or resets the daily spin count, persists it, and positions the
     * spin panel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel);

        loadAllAds();

        // Registered here and unregistered in onDestroy, so broadcasts are handled only while this
        // activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("update.spin.counter"));

        mSpinTv = (TextView) findViewById(R.id.spin_count_tv);
        mSpinText = (ImageView) findViewById(R.id.spin_text);
        mSpinLinear = (LinearLayout) findViewById(R.id.spin_count_linear);
        mShareButton = (ImageButton) findViewById(R.id.share_button);
        mHowWorkBtn = (ImageButton) findViewById(R.id.how_it_work_btn);
        mBackButton = (ImageButton) findViewById(R.id.back_button);
        mInfoBtn = (ImageButton) findViewById(R.id.info_btn);
        mWinnersBtn = (ImageButton) findViewById(R.id.winners_btn);
        logoImage = (ImageView) findViewById(R.id.logo);
        carousel = (Carousel) findViewById(R.id.carousel);

        spinCountLinear = (LinearLayout) findViewById(R.id.spin_count_linear);
        mainLinear = (LinearLayout) findViewById(R.id.main_linear);
        mainSpinRelative = (RelativeLayout) findViewById(R.id.spin_main_relative);
        toolTipView = (ImageView) findViewById(R.id.tool_tip_view);


        shareDialog = new ShareDialog(this);
        callbackManager = CallbackManager.Factory.create();

        initAdv();

        Utilities.addScreenViewAnalytic(getString(R.string.wheel_screen));

        mShareButton.setOnClickListener(mClickListener);
        mHowWorkBtn.setOnClickListener(mClickListener);
        mInfoBtn.setOnClickListener(mClickListener);
        mSpinText.setOnClickListener(mClickListener);
        mSpinLinear.setOnClickListener(mClickListener);
        mSpinTv.setOnClickListener(mClickListener);
        mBackButton.setOnClickListener(mClickListener);
        logoImage.setOnClickListener(mClickListener);
        mWinnersBtn.setOnClickListener(mClickListener);
        // The listener is attached only if the carousel has none yet.
        if (carousel.getOnItemSelectedListener() == null) {
            carousel.setOnItemSelectedListener(mItemSelectedListener);
        }
        // Spin bonuses per ad and per share come from preferences and are 0 when absent.
        spinPerAdvCount = AppPreference.getInstance(mThisActivity).getInt("add_spin", 0);
        spinPerShareCount = AppPreference.getInstance(mThisActivity).getInt("share_spin", 0);

        // On the same day as the stored date the saved count is restored. An empty date, as on
        // first run, or a different date takes the reset branch.
        String prevDateVal = AppPreference.getInstance(mThisActivity).getString("last_active_date", "");
        String currentDate = Utilities.getDate();
        if (!prevDateVal.isEmpty() && prevDateVal.trim().equals(currentDate)) {
            String decryptedSpin = AESCrypt.decrypt(getString(R.string.aes_password), AppPreference.getInstance(mThisActivity)
                    .getString("spin_count_value", getString(R.string.encryption_zero)));
            spinCount = Integer.parseInt(decryptedSpin);
        } else {
            String decryptedSpin = AESCrypt.decrypt(getString(R.string.aes_password), AppPreference.getInstance(mThisActivity)
                    .getString("spin_count_value", getString(R.string.encryption_zero)));
            // Reset rule: earned spins are capped at the previous day's remaining count, and the
            // new total is default_spin plus that capped amount. For example, 2 remaining and 5
            // earned caps earned to 2; with default_spin 3 the count becomes 5 and earned_spin is
            // stored as 2.
            int prevCount = Integer.parseInt(decryptedSpin);

            String decryptedCount = AESCrypt.decrypt(getString(R.string.aes_password), AppPreference.getInstance(mThisActivity)
                    .getString("earned_spin", getString(R.string.encryption_zero)));
            int earnedCount = Integer.parseInt(decryptedCount);
            if (earnedCount > prevCount) {
                earnedCount = prevCount;
            }
            spinCount = AppPreference.getInstance(mThisActivity).getInt("default_spin") + earnedCount;
            String encryptedEarnCount = AESCrypt.encrypt(getString(R.string.aes_password), "" + earnedCount);
            AppPreference.getInstance(mThisActivity).putString("earned_spin", encryptedEarnCount);

            // Stamping today's date makes later opens on the same day take the restore branch.
            AppPreference.getInstance(mThisActivity).putString("last_active_date", currentDate);
        }

        // A negative count is clamped to 0 before it is persisted and rendered.
        if (spinCount < 0) {
            spinCount = 0;
        }
        String encryptedCount = AESCrypt.encrypt(getString(R.string.aes_password), "" + spinCount);
        AppPreference.getInstance(mThisActivity).putString("spin_count_value", encryptedCount);
        changeSpinStatus(spinCount);

        // The listener stays registered, so after every layout pass it places mainSpinRelative 45%
        // of mainLinear's height below mainLinear's top, plus 30dp.
        ViewTreeObserver vto = mainLinear.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                float y = mainLinear.getY() + Utilities.dpToPx(30);
                int viewHeight = mainLinear.getHeight();
                // Integer math truncates. For example, with a height of 1000px, a top of 0 and
                // 30dp of 90px, pos is 450 and the panel lands at y 540.
                int pos = 45 * viewHeight / 100;

                float finalPos = pos + y;
                mainSpinRelative.setY(finalPos);

            }
        });

        // When opened with the fromResult extra, an in-app ad is shown after 1500 ms.
        boolean load = getIntent().getBooleanExtra("fromResult", false);
        if (load) {
            if (mHandler == null)
                mHandler = new Handler(Looper.getMainLooper());

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInAppAds();
                }
            }, 1500);
        }

    }

    /**
     * The parameter shadows the field. It persists the given count encrypted, shows it, updates
     * the tooltip and toggles whether the carousel may spin.
     */
    private void changeSpinStatus(int spinCount) {
        String encryptedCount = AESCrypt.encrypt(getString(R.string.aes_password), "" + spinCount);
        AppPreference.getInstance(mThisActivity).putString("spin_count_value", encryptedCount);
        mSpinTv.setText(spinCount + "");

        // need_tool_tip defaults to true, so the blinking tooltip shows until that preference is
        // set to false.
        if (AppPreference.getInstance(mThisActivity).getBoolean("need_tool_tip", true)) {
            toolTipView.setVisibility(View.VISIBLE);
            toolTipView.startAnimation(AnimationUtils.loadAnimation(mThisActivity, R.anim.blink_anim));
        } else if (toolTipView != null) {
            toolTipView.startAnimation(AnimationUtils.loadAnimation(mThisActivity, R.anim.stop_scale_anim));
            toolTipView.setVisibility(View.GONE);
            toolTipView = null;
        }
        // Only an exact zero disables spinning. It swaps in the earn-spin image and pulses both it
        // and the logo; the image is made clickable so a tap offers the video alert.
        if (spinCount == 0) {
            carousel.setAllowSpin(false);
            mSpinText.setImageResource(R.drawable.earn_spin);
            mSpinText.startAnimation(AnimationUtils.loadAnimation(mThisActivity, R.anim.scale_anim));
            logoImage.startAnimation(AnimationUtils.loadAnimation(mThisActivity, R.anim.scale_anim));
            mSpinText.setClickable(true);

        } else {
            // With spins left, the carousel may spin and the pulsing is replaced by the stop
            // animation.
            carousel.setAllowSpin(true);
            mSpinText.setImageResource(R.drawable.spin_to_win_text);
            mSpinText.startAnimation(AnimationUtils.loadAnimation(mThisActivity, R.anim.stop_scale_anim));
            logoImage.startAnimation(AnimationUtils.loadAnimation(mThisActivity, R.anim.stop_scale_anim));
        }
    }

    // Dialogs
    private void askShareDialog() {
        // A cancelable, untitled, transparent dialog whose yes and no buttons route to
        // mClickListener.
        mDialog = new Dialog(mThisActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCancelable(true);
        mDialog.setContentView(R.layout.dialog_ask_share);
        ImageButton yesImageButton = (ImageButton) mDialog.findViewById(R.id.yes_btn);
        ImageButton noImageButton = (ImageButton) mDialog.findViewById(R.id.no_btn);
        yesImageButton.setOnClickListener(mClickListener);
        noImageButton.setOnClickListener(mClickListener);
        // The dialog is shown only if the activity is not finishing, so no window is attached to
        // an activity being torn down.
        if (!((Activity) mThisActivity).isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Lists the Facebook, Twitter and Instagram buttons, all handled by the matching
     * mClickListener cases.
     */
    private void shareDialog() {
        mDialog = new Dialog(mThisActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCancelable(true);
        mDialog.setContentView(R.layout.dialog_share);
        Button fbShare, twitterShare, instagramShare;
        fbShare = (Button) mDialog.findViewById(R.id.fb_share);
        twitterShare = (Button) mDialog.findViewById(R.id.twitter_share);
        instagramShare = (Button) mDialog.findViewById(R.id.instagram_share);
        fbShare.setOnClickListener(mClickListener);
        twitterShare.setOnClickListener(mClickListener);
        instagramShare.setOnClickListener(mClickListener);
        if (!((Activity) mThisActivity).isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Selections count only when a spin was started and spins remain; any other selection reports
     * are ignored.
     */
    CarouselAdapter.OnItemSelectedListener mItemSelectedListener = new CarouselAdapter.OnItemSelectedListener() {
        @Override
        public void onItemSelected(CarouselAdapter<?> parent, View view, int selection, long id) {
            if (isSpun && spinCount > 0) {
                // Order matters: the carousel's spin flag is cleared, one spin is spent and
                // persisted, the prize is shown, and then the controls are unlocked and isSpun is
                // cleared so the next report is not counted again.
                carousel.setSpinVal(false);
                spinCount--;
                changeSpinStatus(spinCount);
                prizeSelection(selection);
                updateClick(false);
                isSpun = false;
            }

        }

        @Override
        public void onNothingSelected(CarouselAdapter<?> parent) {

        }
    };

    /**
     * Reads the landed slot's prize flag from the WheelBean arrays. 0 shows an ad, 1 opens the
     * prize dialog, and any other value does nothing.
     */
    private void prizeSelection(int selectionId) {
        switch (WheelBean.getInstance().getWheelImagePrize()[selectionId]) {
            case 0:
                showInAppAds();
                break;
            case 1:
                String detailImagePath = WheelBean.getInstance().getWheelImageDetailImage()[selectionId];
                String prizeDesc = WheelBean.getInstance().getWheelImageDesc()[selectionId];
                // Slot ids passed on are 1-based; selection 0 becomes "1".
                String slotId = (selectionId + 1) + "";
                showPrizeAlertDialog(detailImagePath, prizeDesc, slotId);
                break;
        }


    }

    /**
     * Cannot be cancelled by back or by touching outside, and it locks the screen controls, so
     * Done is the only way on.
     */
    private void slotUpdateDialog() {
        mDialog = new Dialog(mThisActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.dialog_slot_updation);
        Button doneBtn = (Button) mDialog.findViewById(R.id.done_btn);

        doneBtn.setOnClickListener(mClickListener);
        updateClick(true);

        if (!((Activity) mThisActivity).isFinishing()) {
            mDialog.show();
        }
    }


    /**
     * Saves the latest spinCount encrypted, so a spin spent just before leaving is kept.
     */
    @Override
    public void onPause() {
        super.onPause();
        String encryptedCountStr = AESCrypt.encrypt(getString(R.string.aes_password), "" + spinCount);
        AppPreference.getInstance(mThisActivity).putString("spin_count_value", encryptedCountStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Back presses are swallowed while a spin or the slot-update lock is active.
     */
    @Override
    public void onBackPressed() {
        if (!isSpinning)
            super.onBackPressed();
    }

    // Update Click Listener
    private void updateClick(boolean spinVal) {
        isSpinning = spinVal;
        mShareButton.setClickable(!spinVal);
        mHowWorkBtn.setClickable(!spinVal);
        mInfoBtn.setClickable(!spinVal);
        mSpinText.setClickable(!spinVal);
        mSpinLinear.setClickable(!spinVal);
        mSpinTv.setClickable(!spinVal);
        logoImage.setClickable(!spinVal);
        mWinnersBtn.setClickable(!spinVal);

    }


    /**
     * Forwarding to callbackManager is what delivers Facebook share results to mShareFBDialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    // prize alert dialog
    private void showPrizeAlertDialog(final String detailImagePath, final String prizeDesc, final String slotId) {

        // This local dialog shadows the field, so mDialog keeps pointing at any earlier dialog,
        // and this one is closed only by its own listener.
        final Dialog mDialog = new Dialog(mThisActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.dialog_prize);

        ImageButton yesBtn, noBtn;
        yesBtn = (ImageButton) mDialog.findViewById(R.id.yes_btn);
        noBtn = (ImageButton) mDialog.findViewById(R.id.no_btn);

        View.OnClickListener mDialogClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.no_btn:
                        // Declining a prize shows an ad before the dialog closes.
                        showInAppAds();
                        if (mDialog.isShowing())
                            mDialog.dismiss();

                        break;
                    case R.id.yes_btn:
                        // Accepting passes the slot's detail image, description and 1-based id to
                        // CongratsActivity.
                        Intent congratsIntent = new Intent(mThisActivity, CongratsActivity.class);
                        congratsIntent.putExtra("detail_image", detailImagePath);
                        congratsIntent.putExtra("prize_desc", prizeDesc);
                        congratsIntent.putExtra("slot_id", slotId);
                        startActivity(congratsIntent);
                        if (mDialog.isShowing())
                            mDialog.dismiss();
                        break;
                }
            }
        };

        yesBtn.setOnClickListener(mDialogClick);
        noBtn.setOnClickListener(mDialogClick);

        if (!((Activity) mThisActivity).isFinishing()) {
            mDialog.show();
        }
    }


    /**
     * For randInt(5000, 9000), nextInt(4001) gives 0 to 4000, and shifting by min gives 5000 to
     * 9000.
     */
    private int randInt(int min, int max) {
        Random rand = new Random();
        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    /**
     * Parses the response into a WheelDataBean and fills the shared WheelBean arrays at each
     * slot's index. Prize slots load their images asynchronously; the others get a placeholder
     * right away.
     */
    private void fetchData(final int reqType, String responseString) {
        AppController.getInstance().getImageLoader();
        int maxWidth = 1000, maxHeight = 1000;
        ImageRequest imageRequest = ImageRequest.getInstance(mThisActivity);
        final WheelDataBean wheelData = (WheelDataBean) ServiceResponse.getResponse(mThisActivity, new WheelDataBean(), reqType, responseString);

        Utilities.showprogress(mThisActivity, "Loading Prizes...");

        for (int i = 0; i < wheelData.getSlots().size(); i++) {
            // A final copy of the index is needed because the anonymous listener cannot capture
            // the loop variable.
            final int slotIndex = i;
            final SlotBean slotData = wheelData.getSlots().get(i);
            // Only slots whose trimmed prize flag is "1" fetch a remote image.
            if (slotData.getSlotPrize().trim().equals("1")) {
                imageRequest.addToRequestQueue(new com.android.volley.toolbox.ImageRequest(
                        slotData.getSlotImage(),
                        new Response.Listener<Bitmap>() {
                            @Override
                            public void onResponse(Bitmap response) {
                                // The bitmap is scaled to a 100dp square without filtering, and
                                // the aspect ratio is not kept.
                                Bitmap bitmap = Bitmap.createScaledBitmap(response, Utilities.dpToPx(100), Utilities.dpToPx(100), false);
                                WheelBean.getInstance().getWheelImageId()[slotIndex] = slotData.getSlotId();
                                WheelBean.getInstance().getWheelImageTitle()[slotIndex] = slotData.getSlotTitle();
                                WheelBean.getInstance().getWheelImages()[slotIndex] = bitmap;
                                WheelBean.getInstance().getWheelImageDetailImage()[slotIndex] = slotData.getSlotDetailImage();
                                WheelBean.getInstance().getWheelImagePrize()[slotIndex] = Integer.parseInt(slotData.getSlotPrize());
                                WheelBean.getInstance().getWheelImageDesc()[slotIndex] = slotData.getSlotDescription();

                            }
                        }, maxWidth, maxHeight, ImageView.ScaleType.CENTER, Bitmap.Config.RGB_565, null));
            } else {
                // Non-prize slots use the bundled question-mark image, scaled the same way, and
                // the adapter is refreshed after each one.
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.slot_ques);
                icon = Bitmap.createScaledBitmap(icon, Utilities.dpToPx(100), Utilities.dpToPx(100), false);
                WheelBean.getInstance().getWheelImageId()[slotIndex] = slotData.getSlotId();
                WheelBean.getInstance().getWheelImageTitle()[slotIndex] = slotData.getSlotTitle();
                WheelBean.getInstance().getWheelImages()[slotIndex] = icon;
                WheelBean.getInstance().getWheelImageDetailImage()[slotIndex] = slotData.getSlotDetailImage();
                WheelBean.getInstance().getWheelImagePrize()[slotIndex] = Integer.parseInt(slotData.getSlotPrize());
                WheelBean.getInstance().getWheelImageDesc()[slotIndex] = slotData.getSlotDescription();
                carousel.adapter.notifyDataSetChanged();
            }
        }
    }
}
