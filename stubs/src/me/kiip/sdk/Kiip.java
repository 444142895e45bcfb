// Stand-in for the Kiip SDK's Kiip: no Kiip service, so a session opens with no reward and moments earn none.
package me.kiip.sdk;

public class Kiip {

    private static Kiip sInstance;

    private Kiip() {
    }

    public static synchronized Kiip getInstance() {
        if (sInstance == null) {
            sInstance = new Kiip();
        }
        return sInstance;
    }

    public void startSession(Callback callback) {
        if (callback != null) {
            callback.onFinished(this, null);
        }
    }

    public void endSession(Callback callback) {
        if (callback != null) {
            callback.onFinished(this, null);
        }
    }

    /**
     * Callback never called; Kiip calls onFinished or onFailed.
     */
    public void saveMoment(String momentId, Callback callback) {
    }

    public interface Callback {
        void onFinished(Kiip kiip, Poptart poptart);

        void onFailed(Kiip kiip, Exception e);
    }
}
