/*
 * Bridges Volley's success and error callbacks to one app callback. Each instance remembers the
 * request code it was created with and hands it back with every result, together with a text and a
 * success flag. The same instance is registered as both the listener and the error listener of a
 * request.
 */
package com.quavodex.jeet.app.WebService;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavodex.jeet.app.Util.Utilities;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

public class UpdateListener implements Response.Listener<JSONObject>, Response.ErrorListener {

    /**
     * Set once in the constructor and echoed unchanged in every updateView call, so the receiver
     * can tell which request answered.
     */
    private int reqType;
    private onUpdateViewListener onUpdateViewListener;

    public UpdateListener(onUpdateViewListener onUpdateView, int reqType) {
        super();
        this.reqType = reqType;
        this.onUpdateViewListener = onUpdateView;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            System.out.println("error listner>>>>>>>>>>>" + error.toString());

            // With no app listener, both callbacks do nothing, and the progress indicator is not
            // cancelled.
            if (onUpdateViewListener != null) {
                // The error text comes from VolleyExceptionUtil. The listener is called before the
                // progress indicator is cancelled, the reverse of the order in onResponse.
                onUpdateViewListener.updateView(VolleyExceptionUtil.getErrorMessage(error), false, reqType);
                Utilities.cancelProgress();
            }
        } catch (Exception ex) {

        }

    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            if (response != null) {
                System.out.println("onresponse listner>>>>>>>>" + response.toString());
                if (onUpdateViewListener != null) {

                    // The whole JSON text is URL-decoded, so a '+' in any value becomes a space;
                    // text with a stray '%' does not decode and is passed on as it came.
                    String resultString = response.toString();
                    try {
                        resultString = URLDecoder.decode(resultString, "utf-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    // Cancelled before the callback, so updateView runs with the indicator already
                    // dismissed.
                    Utilities.cancelProgress();
                    onUpdateViewListener.updateView(resultString, true, reqType);

                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * updateView receives either response text with status true, or an error message with status
     * false. It also gets the request code, or -10 when ApiMethods found no connection.
     */
    public static interface onUpdateViewListener {
        public void updateView(String response, boolean status, int reqType);
    }
}
