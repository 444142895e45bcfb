/*
 * Maps a Volley failure to a message for the user. Timeouts and lost connections get fixed texts.
 * Server and authorisation errors return the server's body when it sent one. Every other error
 * gets a generic text.
 */
package com.quavodex.jeet.app.WebService;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

/**
 * A message for the user by kind of Volley failure.
 */
public class VolleyExceptionUtil {

    public static String getErrorMessage(VolleyError error) {
        // Checks run in order, and the first matching failure type decides the message.
        if (error instanceof TimeoutError) {
            return "The server took too long to respond. Please try again.";
        } else if (error instanceof NoConnectionError) {
            return "No internet connection. Please check your network and try again.";
        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
            // the server's own text when it sent one
            NetworkResponse response = error.networkResponse;
            // A missing or empty body falls through to the fixed server message, so the user never
            // sees an empty string.
            if (response != null && response.data != null && response.data.length > 0) {
                // The body is returned as UTF-8 text without parsing, so a JSON error reply is
                // shown as raw JSON.
                return new String(response.data, StandardCharsets.UTF_8);
            }
            return "The server could not process the request. Please try again later.";
        }
        // Any other failure, such as a parse error, gets this fallback text.
        return "Something went wrong. Please try again.";
    }
}
