/*
 * Starts network calls. Each method checks connectivity and optionally shows a progress indicator.
 * It then wraps the caller's listener and request code in an UpdateListener and queues a Volley
 * request tagged with its URL. Without a connection nothing is queued and the listener is told
 * directly. The two request methods differ only in HTTP verb and in whether the JSON body is sent.
 */
package com.quavodex.jeet.app.WebService;

import android.content.Context;

import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.Utilities;

import org.json.JSONObject;

public class ApiMethods {


    /**
     * Sends a GET for url; jsonObject is passed along but doGet never puts it in the
     * request body.
     */
    public static void requestForResponse(String url, int requestType, UpdateListener.onUpdateViewListener onUpdateView, JSONObject jsonObject, boolean isProgressRequired, Context context) {

        try {
            if (Utilities.isInternetAvailable(context)) {
                if (isProgressRequired) {
                    Utilities.showprogress(context);
                }
                VollyJSONObjectRequest jsonObjectRequest = VollyJSONObjectRequest.doGet(url, new UpdateListener(onUpdateView, requestType), jsonObject);
                VolleyManager volleyInst = VolleyManager.getInstance(context);
                volleyInst.addToRequestQueue(jsonObjectRequest, url);
            } else {
                // The listener gets the localized no-connection text with status false and code
                // -10 instead of requestType; -10 matches none of the ApiConstants codes.
                onUpdateView.updateView(context.getString(R.string.no_connection), false, -10);
            }
        } catch (Exception ex) {
            // Anything thrown while building or queuing is only printed, and the listener is not
            // called in that case.
            ex.printStackTrace();
        }
    }


    public static void postRequestForResponse(String url, int requestType, UpdateListener.onUpdateViewListener onUpdateView, JSONObject jsonObject, boolean isProgressRequired, Context context) {

        try {
            if (Utilities.isInternetAvailable(context)) {
                if (isProgressRequired) {
                    Utilities.showprogress(context);
                }
                // Unlike the GET path, the JSON object here is handed over as the request body.
                VollyJSONObjectRequest jsonObjectRequest = VollyJSONObjectRequest.doPost(url, new UpdateListener(onUpdateView, requestType), jsonObject);
                VolleyManager volleyInst = VolleyManager.getInstance(context);
                volleyInst.addToRequestQueue(jsonObjectRequest, url);
            } else {
                onUpdateView.updateView(context.getString(R.string.no_connection), false, -10);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getHomeUrl() {
        return ApiConstants.HOME_URL;
    }






}
