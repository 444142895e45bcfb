package com.quavodex.jeet.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavodex.jeet.app.Activity.SelectionActivity;
import com.quavodex.jeet.app.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on its host: opens SplashActivity as the phone's launcher would, lets the looper
 * run while the app talks to the backend, and follows each screen it opens until the main menu.
 * Prints each screen's text and, in brackets, its art. Run with the README's start command (not a test).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // setup() takes the screen through create, start, resume and visible.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            print(screen);
            if (screen instanceof SelectionActivity) return;
            Intent next = null;
            // Up to 1500 x 10 ms ≈ 15 s. The sleep lets Volley's threads answer; idle() then runs
            // the posted deliveries.
            for (int i = 0; i < 1500 && next == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                // Taking the intent consumes it, so the same start is never followed twice.
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null) throw new AssertionError(screen.getClass().getSimpleName() + " opened no screen");
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            screen = Robolectric.buildActivity(cls, next).setup().get();
        }
    }

    private static void print(Activity screen) {
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        System.out.println("== " + screen.getClass().getSimpleName() + text);
    }

    private static void collect(View v, StringBuilder text) {
        // Hidden views are skipped together with their children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons count as text because they are TextViews. A view prints either its text or its
        // art, never both.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            text.append("\n  ").append(((TextView) v).getText());
        } else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            // Only drawables made from a resource have an id above 0; bitmaps set at runtime print
            // nothing.
            int art = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
            if (art > 0) text.append("\n  [").append(v.getResources().getResourceEntryName(art)).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text);
        }
    }
}
