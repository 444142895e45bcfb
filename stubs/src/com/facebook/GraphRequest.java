// Stand-in for the Facebook SDK's GraphRequest: a "me" request answers the token's id, name and email on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken mToken;
    private final GraphJSONObjectCallback mCallback;
    private Bundle mParameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        mToken = token;
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    /**
     * Stored but never read: unlike the Facebook SDK, a fields list does not narrow the answer.
     */
    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    /**
     * Makes no network call and answers from the token's fields.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = null;
                if (mToken != null) {
                    try {
                        me = new JSONObject().put("id", mToken.getUserId())
                                .put("name", mToken.getName()).put("email", mToken.getEmail());
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
                mCallback.onCompleted(me, new GraphResponse(me));
            }
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
