/*
 * Extends Volley's JsonObjectRequest with factory methods for GET and POST, fixed headers, a fixed
 * retry policy and guards around parsing and delivery. Both factories register one UpdateListener
 * as both the success and the error listener. Failures caught in parsing or delivery are logged
 * and reported through the static ErrorResponseListener when one is set.
 */
package com.quavodex.jeet.app.WebService;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VollyJSONObjectRequest extends JsonObjectRequest {

    private static String LOG_TAG = "VollyJsonObjectRequest";
    /**
     * Static, so it holds the URL of the most recently constructed request and is shared by all
     * instances.
     */
    static String myurl;
    /**
     * Static and shared by all requests; generateErrorResponse calls it only when it is non-null.
     */
    private static ErrorResponseListener errorResponseListener;

    public VollyJSONObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        myurl = url;
    }

    public static VollyJSONObjectRequest doGet(String url, UpdateListener updateListener, JSONObject jsonObject) {


        // Passing null as the body makes Volley send no body for this GET.
        VollyJSONObjectRequest vollyJSONObjectRequest = new VollyJSONObjectRequest(Request.Method.GET, url, null,

                updateListener, updateListener);
        return vollyJSONObjectRequest;
    }


    public static VollyJSONObjectRequest doPost(String url, UpdateListener updateListener, JSONObject jsonObject) {

        VollyJSONObjectRequest vollyJSONObjectRequest = new VollyJSONObjectRequest(Request.Method.POST, url, jsonObject,

                updateListener, updateListener);
        return vollyJSONObjectRequest;
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // A new map is built on every call, so no header state persists between requests.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("publicKey", "YOUR_PUBLIC_KEY");

        return headers;


    }


    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Delegates unchanged. For a JSON object request, the body comes from the JSON object
        // rather than from params.
        return super.getParams();
    }

    @Override
    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        // Whatever policy a caller passes is replaced with a 60000 ms timeout and 0 retries, so a
        // timed-out request fails at once. Volley's Request constructor also goes through this
        // method, so the policy applies even when no caller sets one.
        return super.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        try {
            Log.e("VollyJSONObjectRequest", response.toString());
            // Hands the object on to the UpdateListener's onResponse.
            super.deliverResponse(response);
        } catch (OutOfMemoryError e) {
            generateErrorResponse();
            Log.e("VollyJSONObjectRequest", "" + e.toString());
            // After an OutOfMemoryError the listener is still called, but with null, which
            // onResponse skips.
            super.deliverResponse(null);
        } catch (NullPointerException ne) {
            generateErrorResponse();
            Log.e("VollyJSONObjectRequest", ne.getMessage());
        } catch (Exception e) {
            generateErrorResponse();
            Log.e("VollyJSONObjectRequest", e.getMessage());
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        try {
            return super.parseNetworkError(volleyError);
        } catch (OutOfMemoryError e) {
            generateErrorResponse();
            Log.e("VollyJSONObjectRequest", e.getMessage());
        }

        // Reached only after an OutOfMemoryError, returning null in place of the parsed error.
        return null;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Bodies over 10000 bytes are kept out of Volley's cache. For example, a 12000-byte
            // response is parsed but not cached, while an 8000-byte one keeps the default caching.
            if (response.data.length > 10000) {
                setShouldCache(false);
            }
            return super.parseNetworkResponse(response);
        } catch (OutOfMemoryError e) {
            generateErrorResponse();
            Log.e("VollyJSONObjectRequest", e.getMessage());
        }
        // Reached only after an OutOfMemoryError, once the error listener has been notified and
        // the failure logged.
        return null;
    }

    private void generateErrorResponse() {
        if (errorResponseListener != null) {
            errorResponseListener.onErrorResponse("error");
        }
    }

    public interface ErrorResponseListener {
        public void onErrorResponse(String result);
    }


}
