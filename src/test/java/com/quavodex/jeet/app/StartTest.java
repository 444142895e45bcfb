/*
 * One Robolectric test runs the splash screen after backend() in setUp and waits until the splash
 * starts another activity, which must be the selection menu. It then checks what the splash left
 * behind: spin counts and an announcement date in AppPreference, and eight wheel slot images in
 * the WheelBean singleton.
 */
package com.quavodex.jeet.app;

import static com.quavodex.jeet.app.AppTestSupport.backend;
import static com.quavodex.jeet.app.AppTestSupport.next;
import static com.quavodex.jeet.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.quavodex.jeet.app.Activity.SelectionActivity;
import com.quavodex.jeet.app.Activity.SplashActivity;
import com.quavodex.jeet.app.Model.WheelBean;
import com.quavodex.jeet.app.Util.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        backend();
    }

    @Test
    public void splashLoadsTheWheelAndOpensTheMainMenu() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Stored values are checked only after the splash has started its next activity.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        next(splash, SelectionActivity.class);

        AppPreference pref = AppPreference.getInstance(splash);
        // The expected values are the default, ad and share spin counts read back from
        // AppPreference.
        assertEquals(5, pref.getInt("default_spin"));
        assertEquals(2, pref.getInt("add_spin"));
        assertEquals(3, pref.getInt("share_spin"));
        assertNotNull(pref.getString("next_announcment_date"));
        assertEquals(8, WheelBean.getInstance().getWheelImageId().length);
        assertNotNull(WheelBean.getInstance().getWheelImages()[0]);
    }
}
