// Stand-in for the support library's LocalBroadcastManager: in-app broadcasts delivered on the main thread.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager sInstance;
    private final Context mAppContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BroadcastReceiver> mReceivers = new ArrayList<>();
    private final List<IntentFilter> mFilters = new ArrayList<>();

    private LocalBroadcastManager(Context appContext) {
        mAppContext = appContext;
    }

    /** One instance per application (a new application, e.g. in a new test, gets a new one). */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The support library creates one instance on first call and keeps it for the process;
        // here another application context replaces it, dropping every earlier registration.
        if (sInstance == null || sInstance.mAppContext != app) sInstance = new LocalBroadcastManager(app);
        return sInstance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mReceivers.add(receiver);
        mFilters.add(filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        for (int i = mReceivers.size() - 1; i >= 0; i--) {
            if (mReceivers.get(i) == receiver) {
                mReceivers.remove(i);
                mFilters.remove(i);
            }
        }
    }

    /** Posts the intent to each matching receiver on the main thread; true if any matched. */
    public synchronized boolean sendBroadcast(final Intent intent) {
        final List<BroadcastReceiver> targets = new ArrayList<>();
        for (int i = 0; i < mReceivers.size(); i++) {
            if (mFilters.get(i).match(mAppContext.getContentResolver(), intent, false, "LocalBroadcastManager") >= 0
                    && !targets.contains(mReceivers.get(i))) {
                targets.add(mReceivers.get(i));
            }
        }
        if (targets.isEmpty()) return false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BroadcastReceiver r : targets) {
                    boolean registered;
                    synchronized (LocalBroadcastManager.this) {
                        registered = mReceivers.contains(r);
                    }
                    if (registered) r.onReceive(mAppContext, intent);
                }
            }
        });
        return true;
    }
}
