package com.quavodex.jeet.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.quavodex.jeet.app.Widgets.AppController;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Shared by the tests: the backend stand-in, started once, and waiting on the app's answers. */
public final class AppTestSupport {
    /**
     * One instance for every test in this JVM.
     */
    private static BackendServer backend;

    private AppTestSupport() {
    }

    /** Starts the backend stand-in on a free port (once) and points the app at it. */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            try {
                // Port 0 lets the system pick a free port.
                backend = BackendServer.start(0);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // The base URL ends with a slash, after the chosen port.
            System.setProperty("jeet.base.url", "http://127.0.0.1:" + backend.port() + "/");
        }
        return backend;
    }

    /** Runs the main looper while Volley works, until the condition holds (15 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // About 15 s in all. The condition is checked after each idle, so one already true returns
        // without sleeping.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Runs the step while the app's HTTP waits on a proxy that never answers, then drops it as a
     * lost network would, until a request to the url has failed; then the network is back.
     */
    public static void offline(String url, Runnable step) {
        // An array, because a local a lambda changes must be held in something effectively final.
        int[] failed = {0};
        RequestQueue.RequestFinishedListener<Object> heard = r -> {
            // Counts only requests to this url that finished with no response delivered.
            if (url.equals(r.getUrl()) && !r.hasHadResponseDelivered()) failed[0]++;
        };
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.addRequestFinishedListener(heard);
        // On loopback with backlog 50: connections queue up but are never read, so the app's HTTP
        // waits.
        try (ServerSocket hold = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyHost", hold.getInetAddress().getHostAddress());
            System.setProperty("http.proxyPort", "" + hold.getLocalPort());
            // Empty, so even loopback hosts, which Java skips by default, go through the proxy.
            System.setProperty("http.nonProxyHosts", "");
            step.run();
            // Closing drops the queued connections, so waiting requests fail. The later close by
            // try-with-resources does no harm.
            hold.close();
            waitFor(() -> failed[0] > 0);
        } catch (IOException e) {
            throw new AssertionError(e);
        } finally {
            // Cleared in finally so later tests connect directly even if the step threw.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
            // Removed so later requests are not counted.
            queue.removeRequestFinishedListener(heard);
        }
    }

    /** Builds and shows the screen that the given one started, which must be of the expected class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Consumes the intent, so each start can be taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        // Compares names so a wrong screen fails with the started class in the message.
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
