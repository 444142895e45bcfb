/*
 * Robolectric tests walk the information screens. Clicks on the wheel, information and help
 * screens are followed into the activity each one starts, and web pages are checked by the last
 * URL loaded into their WebView. The contact form's message is looked for among the messages that
 * backend() reports, and the first-run help pager is driven with synthetic swipes and next clicks.
 * A push intent fed to the notification service must post exactly one notification. Each test
 * starts with backend() in setUp, and the helpers page and click chain a click to the activity it
 * starts.
 */
package com.quavodex.jeet.app;

import static com.quavodex.jeet.app.AppTestSupport.backend;
import static com.quavodex.jeet.app.AppTestSupport.next;
import static com.quavodex.jeet.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.quavodex.jeet.app.Activity.AboutUsActivity;
import com.quavodex.jeet.app.Activity.ContactUsActivity;
import com.quavodex.jeet.app.Activity.HelpActivity;
import com.quavodex.jeet.app.Activity.HowWorkActivity;
import com.quavodex.jeet.app.Activity.InformationActivity;
import com.quavodex.jeet.app.Activity.PrivacyPolicyActivity;
import com.quavodex.jeet.app.Activity.SelectionActivity;
import com.quavodex.jeet.app.Activity.SplashActivity;
import com.quavodex.jeet.app.Activity.TnCActivity;
import com.quavodex.jeet.app.Activity.WheelActivity;
import com.quavodex.jeet.app.Util.AppPreference;
import com.quavodex.jeet.app.WebService.ApiConstants;
import com.quavodex.jeet.app.gcm.GCMNotificationIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    @Before
    public void setUp() {
        backend();
    }

    /**
     * Reads the URL the activity's WebView was last asked to load through its Robolectric shadow,
     * so a page is checked without rendering it.
     */
    private static String page(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Clicks the view with the given id on from and passes from and the expected class to next, so
     * the caller gets the started activity typed as T.
     */
    private static <T extends Activity> T click(Activity from, int button, Class<T> expected) {
        from.findViewById(button).performClick();
        return next(from, expected);
    }

    @Test
    public void informationButtonsOpenTheirPagesAndHelpOnly() {
        WheelActivity wheel = Robolectric.buildActivity(WheelActivity.class).setup().get();
        // How-it-works is opened straight from the wheel, while the other pages are opened through
        // the information screen.
        assertEquals(ApiConstants.HOW_WORK_URL, page(click(wheel, R.id.how_it_work_btn, HowWorkActivity.class)));
        InformationActivity info = click(wheel, R.id.info_btn, InformationActivity.class);
        assertEquals(ApiConstants.ABOUT_US_URL, page(click(info, R.id.about_us_btn, AboutUsActivity.class)));
        assertEquals(ApiConstants.TERMS_AND_CONDITIONS_URL, page(click(info, R.id.tnc_btn, TnCActivity.class)));
        assertEquals(ApiConstants.PRIVACY_POLICY_URL, page(click(info, R.id.privacy_btn, PrivacyPolicyActivity.class)));
        // Help opened from the information screen shows no disclaimer and offers next and skip at
        // once, unlike the first-run path tested below.
        HelpActivity help = click(info, R.id.help_btn, HelpActivity.class);
        assertEquals(View.GONE, help.findViewById(R.id.disclaimer_frame).getVisibility());
        assertEquals(View.VISIBLE, help.findViewById(R.id.btn_next).getVisibility());
        assertEquals(View.VISIBLE, help.findViewById(R.id.btn_skip).getVisibility());
    }

    @Test
    public void contactFormReachesTheBackendAndCloses() {
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class).setup().get();
        ContactUsActivity contact = click(info, R.id.contact_us_btn, ContactUsActivity.class);
        // nanoTime makes the message text unique, so a match in the backend's messages belongs to
        // this run and not to a message left by another test.
        String text = "Where is my prize? " + System.nanoTime();
        ((EditText) contact.findViewById(R.id.name_edit)).setText("Asha");
        ((EditText) contact.findViewById(R.id.email_edit)).setText("asha@example.com");
        ((EditText) contact.findViewById(R.id.message_edit)).setText(text);
        contact.findViewById(R.id.send_btn).performClick();
        // The backend is read only after the activity is finishing, which gives the send time to
        // complete.
        waitFor(contact::isFinishing);
        boolean stored = false;
        // All three fields must match within one stored message, and |= keeps stored true once any
        // message has matched.
        for (Map<String, String> m : backend().messages()) {
            stored |= text.equals(m.get("message")) && "Asha".equals(m.get("name")) && "asha@example.com".equals(m.get("email"));
        }
        assertTrue(stored);
    }

    /**
     * Builds a right-to-left drag at y 100 from x 300 down to 20, sent as one down, two moves and
     * one up, all sharing the same down time.
     */
    private static void swipe(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        float[] xs = {300, 200, 100, 20};
        for (int i = 0; i < xs.length; i++) {
            // With four points, i 0 gives ACTION_DOWN, i 3 gives ACTION_UP, and i 1 and 2 give
            // ACTION_MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Event times are t + i * 20, so the whole gesture spans 60 ms; the final 0 is the
            // meta state.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, xs[i], 100, 0));
        }
    }

    @Test
    public void firstRunHelpBlocksPagingUntilGotItAndStartOpensTheWheelOnce() {
        SelectionActivity selection = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        HelpActivity help = click(selection, R.id.spin_win_btn, HelpActivity.class);
        ViewPager pager = (ViewPager) help.findViewById(R.id.view_pager);
        // On first run from the selection menu the disclaimer is shown, and while it is up the
        // swipe leaves the pager on page 0.
        assertEquals(View.VISIBLE, help.findViewById(R.id.disclaimer_frame).getVisibility());
        swipe(pager);
        assertEquals(0, pager.getCurrentItem());

        // After got it, the same swipe reaches page 1, and each next click then advances one page
        // up to page 5, where start must be visible.
        help.findViewById(R.id.got_it_btn).performClick();
        swipe(pager);
        assertEquals(1, pager.getCurrentItem());
        for (int i = 2; i <= 5; i++) {
            help.findViewById(R.id.btn_next).performClick();
            assertEquals(i, pager.getCurrentItem());
        }
        assertEquals(View.VISIBLE, help.findViewById(R.id.start_btn).getVisibility());
        // Start opens the wheel, finishes help and stores need_new_help as false, so a second
        // spin-and-win click from the menu opens the wheel instead of help.
        click(help, R.id.start_btn, WheelActivity.class);
        assertTrue(help.isFinishing());
        assertFalse(AppPreference.getInstance(help).getBoolean("need_new_help", true));
        click(selection, R.id.spin_win_btn, WheelActivity.class);
    }

    @Test
    public void pushMessagePostsNotificationOpeningSplash() {
        // The intent mimics a GCM receive that carries its text in the message extra; the service
        // is created and given one start command with start id 1.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Draw tonight");
        Robolectric.buildService(GCMNotificationIntentService.class, intent).create().startCommand(0, 1);
        // Idling the main looper runs any work the service posted before the notification manager
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        assertEquals("Draw tonight", shadowOf(all.get(0)).getContentText().toString());
        // Tapping the notification must open an activity, and the saved intent's component must be
        // the splash screen.
        PendingIntent tap = all.get(0).contentIntent;
        assertTrue(shadowOf(tap).isActivityIntent());
        assertEquals(SplashActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
    }
}
