// Stand-in for the Facebook SDK's ShareDialog: shares as the phone's account (success) or, with none signed in, cancels.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private FacebookCallback<Sharer.Result> mCallback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        mCallback = callback;
    }

    /**
     * Unlike the SDK, which opens a share screen, this ignores the content and posts either
     * success, with the signed-in user's id plus the current time as post id, or cancel.
     */
    public void show(final ShareLinkContent content) {
        final FacebookCallback<Sharer.Result> callback = mCallback;
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AccessToken token = AccessToken.getCurrentAccessToken();
                if (token != null) {
                    callback.onSuccess(new Sharer.Result(token.getUserId() + "_" + System.currentTimeMillis()));
                } else {
                    callback.onCancel();
                }
            }
        });
    }
}
