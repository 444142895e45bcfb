/*
 * Robolectric tests cover the spin wheel: spending a spin and claiming the slot under the pointer,
 * earning spins from a video or from a Facebook or Twitter share, the daily rollover of the count,
 * encrypted storage of counts, and the once-a-day share and stale-slot checks. Spin counts are
 * kept in AppPreference as strings encrypted by AESCrypt under the aes_password resource, and
 * stored decrypts them for comparison. The wheel helper runs the splash, marks help as seen, runs
 * a seed step and clicks spin-and-win, so each seed runs after the splash has stored its values
 * and before the wheel reads them. idle advances the main looper so that animations and delayed
 * work can finish.
 */
package com.quavodex.jeet.app;

import static com.quavodex.jeet.app.AppTestSupport.backend;
import static com.quavodex.jeet.app.AppTestSupport.next;
import static com.quavodex.jeet.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.quavodex.jeet.app.Activity.CongratsActivity;
import com.quavodex.jeet.app.Activity.SelectionActivity;
import com.quavodex.jeet.app.Activity.SplashActivity;
import com.quavodex.jeet.app.Activity.WheelActivity;
import com.quavodex.jeet.app.Model.WheelBean;
import com.quavodex.jeet.app.Util.AESCrypt;
import com.quavodex.jeet.app.Util.AppPreference;
import com.quavodex.jeet.app.Util.Utilities;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WheelTest {
    private Application app;
    private AppPreference pref;
    /**
     * Password used for every encrypt and decrypt of stored spin values.
     */
    private String pw;

    @Before
    public void setUp() {
        backend();
        app = RuntimeEnvironment.getApplication();
        pref = AppPreference.getInstance(app);
        pw = app.getString(R.string.aes_password);
    }

    private WheelActivity wheel(Runnable seed) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        SelectionActivity menu = next(splash, SelectionActivity.class);
        // Marking help as seen makes spin-and-win open the wheel directly, and the seed runs after
        // the splash, so its values override anything the splash stored.
        pref.putBoolean("need_new_help", false);
        seed.run();
        menu.findViewById(R.id.spin_win_btn).performClick();
        return next(menu, WheelActivity.class);
    }

    private static void idle(int s) {
        // Advances the main looper's clock by s seconds and runs everything posted up to then,
        // such as the spin animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    private static String count(WheelActivity w) {
        return ((TextView) w.findViewById(R.id.spin_count_tv)).getText().toString();
    }

    private String stored(String key) {
        return AESCrypt.decrypt(pw, pref.getString(key));
    }

    /**
     * Asserts that the latest dialog is showing and that its yes button was built from the
     * expected drawable, which is how the tests tell the dialogs apart.
     */
    private static Dialog dialog(int yesImage) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ImageButton yes = d.findViewById(R.id.yes_btn);
        assertEquals(yesImage, shadowOf(yes.getDrawable()).getCreatedFromResId());
        return d;
    }

    // A spin turns the wheel, uses a spin and offers the slot under the pointer.
    @Test
    public void spinUsesASpinAndOffersTheSlotsPrize() {
        WheelActivity w = wheel(() -> { });
        WheelBean b = WheelBean.getInstance();
        assertEquals("5", count(w));
        android.view.View carousel = w.findViewById(R.id.carousel);

        // With every prize set to 0, the carousel must have turned by more than 1 degree after 1
        // s, and by 16 s the count must drop from 5 to 4 on screen and in storage, with the
        // slow-connection toast.
        Arrays.fill(b.getWheelImagePrize(), 0);
        w.findViewById(R.id.logo).performClick();
        idle(1);
        assertNotEquals(0f, carousel.getRotation(), 1f);
        idle(15);
        assertEquals("4", count(w));
        assertEquals("4", stored("spin_count_value"));
        assertEquals("Your Internet Connection is very slow.", ShadowToast.getTextOfLatestToast());

        Arrays.fill(b.getWheelImagePrize(), 1);
        w.findViewById(R.id.logo).performClick();
        idle(16);
        assertEquals("3", count(w));
        // The 8 slots span 45 degrees each, so the slot under the pointer is the negated rotation
        // over 45, rounded; the double modulo maps negatives into 0..7, so a rotation of 100 gives
        // round(-2.22) = -2, then ((-2 % 8) + 8) % 8 = 6.
        int i = Math.round(-carousel.getRotation() / 45f);
        i = ((i % 8) + 8) % 8;
        dialog(R.drawable.dialog_claim).findViewById(R.id.yes_btn).performClick();
        Intent c = shadowOf(w).getNextStartedActivity();
        assertEquals(CongratsActivity.class.getName(), c.getComponent().getClassName());
        // The slot id passed to the congrats screen is 1-based, while the bean arrays are indexed
        // from 0.
        assertEquals("" + (i + 1), c.getStringExtra("slot_id"));
        assertEquals(b.getWheelImageDetailImage()[i], c.getStringExtra("detail_image"));
        assertEquals(b.getWheelImageDesc()[i], c.getStringExtra("prize_desc"));
    }

    // With no spins left the spin button offers a video, whose yes grants the ad spins.
    @Test
    public void noSpinsLeftVideoGrantsTheAdSpins() {
        // Today's date as last active keeps the day rollover from replacing the seeded zero count.
        WheelActivity w = wheel(() -> {
            pref.putString("last_active_date", Utilities.getDate());
            pref.putString("spin_count_value", app.getString(R.string.encryption_zero));
        });
        assertEquals("0", count(w));
        w.findViewById(R.id.logo).performClick();
        dialog(R.drawable.dialog_watch_video).findViewById(R.id.yes_btn).performClick();
        // Yes on the video dialog grants the 2 ad spins, which are stored both as the count and as
        // earned spins.
        idle(1);
        assertEquals("2", count(w));
        assertEquals("2", stored("spin_count_value"));
        assertEquals("2", stored("earned_spin"));
        assertEquals("You have earned 2 spins.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * Opens the share dialog, confirms it, clicks the chosen network in the dialog that follows,
     * and lets posted work run for one second.
     */
    private static void share(WheelActivity w, int button) {
        w.findViewById(R.id.share_button).performClick();
        dialog(R.drawable.dialog_share).findViewById(R.id.yes_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle(1);
    }

    // A Facebook or Twitter share adds the share spins once a day, once even after a wheel was closed.
    @Test
    public void shareAddsSpinsOnceADay() {
        // Active sessions for both SDKs are set before sharing and are cleared at the end of the
        // test.
        AccessToken.setCurrentAccessToken(new AccessToken("token", "userId", "Name", "name@example.com"));
        TwitterCore.getInstance().setActiveSession(new TwitterSession(1, "name", null));
        // The seed builds and then destroys a separate wheel, so the shares below come after an
        // earlier wheel was closed.
        WheelActivity w = wheel(() -> Robolectric.buildActivity(WheelActivity.class).setup().destroy());
        // The first Facebook share gives 5 + 3 = 8 with earned 3, and the second is refused the
        // same day, leaving both values unchanged and showing the toast checked below.
        for (int n = 0; n < 2; n++) {
            share(w, R.id.fb_share);
            assertEquals("8", count(w));
            assertEquals("3", stored("earned_spin"));
        }
        assertTrue(pref.getLong("facebook_last_share", 0) > 0);
        assertEquals("You have already shared here today. Come back tomorrow!", ShadowToast.getTextOfLatestToast());
        // Twitter has its own daily limit, so its share still adds 3, giving 11 with earned 6.
        share(w, R.id.twitter_share);
        assertEquals("11", count(w));
        assertEquals("6", stored("earned_spin"));
        AccessToken.setCurrentAccessToken(null);
        TwitterCore.getInstance().setActiveSession(null);
    }

    /**
     * Seeds the last active date and the encrypted count and earned spins, then opens a new wheel
     * and returns the count it shows.
     */
    private String rollover(String day, int prev, int earned) {
        pref.putString("last_active_date", day);
        pref.putString("spin_count_value", AESCrypt.encrypt(pw, "" + prev));
        pref.putString("earned_spin", AESCrypt.encrypt(pw, "" + earned));
        return count(Robolectric.buildActivity(WheelActivity.class).setup().get());
    }

    // Opening the wheel keeps today's count; a new day gives the daily spins plus the carried earned ones.
    @Test
    public void dayRolloverOfSpins() {
        pref.putInt("default_spin", 5);
        // The same day keeps count 1 and earned 3; a past day gives default 5 plus earned 2 = 7
        // and resets last active to today.
        assertEquals("1", rollover(Utilities.getDate(), 1, 3));
        assertEquals("3", stored("earned_spin"));
        assertEquals("7", rollover("2000-01-01", 3, 2));
        assertEquals("7", stored("spin_count_value"));
        assertEquals(Utilities.getDate(), pref.getString("last_active_date"));
        // Earned 4 on a new day shows 6 and leaves earned at 1, so the amount carried over is not
        // simply the stored earned value.
        assertEquals("6", rollover("2000-01-01", 1, 4));
        assertEquals("1", stored("earned_spin"));
    }

    // encryption_zero is "0" encrypted, and encryption round-trips.
    @Test
    public void encryptionZeroIsZero() {
        String zero = app.getString(R.string.encryption_zero);
        assertEquals("0", AESCrypt.decrypt(pw, zero));
        // Encrypting 0 must reproduce the resource string exactly, so encryption under one
        // password gives the same output for the same input.
        assertEquals(zero, AESCrypt.encrypt(pw, "0"));
        assertEquals("17", AESCrypt.decrypt(pw, AESCrypt.encrypt(pw, "17")));
    }

    // Sharing is allowed never-shared or on a later day, refused the same day.
    @Test
    public void shareAllowedOncePerDay() {
        long now = System.currentTimeMillis();
        assertTrue(Utilities.isAllowToShare(0, app));
        // 0 means never shared, and two days ago (86400000 ms per day) is allowed; now is refused
        // and shows the toast.
        assertTrue(Utilities.isAllowToShare(now - 2 * 86400000L, app));
        assertFalse(Utilities.isAllowToShare(now, app));
        assertEquals("You have already shared here today. Come back tomorrow!", ShadowToast.getTextOfLatestToast());
    }

    // Slots need updating once the announcement date has passed; then the spin button says so.
    @Test
    public void slotsNeedUpdatingPastTheAnnouncementDate() {
        // With no date stored no update is needed, a far future date keeps the result false, and a
        // past date makes it true.
        assertFalse(Utilities.needSlotsUpdation(app));
        pref.putString("next_announcment_date", "2999-01-01 00:00:00");
        assertFalse(Utilities.needSlotsUpdation(app));
        pref.putString("next_announcment_date", "2000-01-01 00:00:00");
        assertTrue(Utilities.needSlotsUpdation(app));
        WheelActivity w = Robolectric.buildActivity(WheelActivity.class).setup().get();
        // With stale slots, the spin button shows a dialog whose done button opens the splash
        // screen.
        w.findViewById(R.id.logo).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.done_btn).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }
}
