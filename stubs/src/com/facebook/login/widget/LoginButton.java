// Stand-in for the Facebook SDK's LoginButton: a click signs in the phone's account (success) or, with none, cancels.
package com.facebook.login.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {
    private FacebookCallback<LoginResult> mCallback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here.
     */
    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    /**
     * Shows no login screen, unlike the Facebook SDK: a click reports success with the current
     * token, else cancel.
     */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        final FacebookCallback<LoginResult> callback = mCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    AccessToken token = AccessToken.getCurrentAccessToken();
                    if (token != null) {
                        callback.onSuccess(new LoginResult(token));
                    } else {
                        callback.onCancel();
                    }
                }
            });
        }
        return handled;
    }
}
