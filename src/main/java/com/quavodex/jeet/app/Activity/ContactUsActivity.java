/*
 * Validates three fields in order and, when all pass, posts them as JSON to the contact endpoint;
 * on a successful reply the server's message is toasted and the screen closes, otherwise the
 * failure text is toasted and the form stays for another try.
 */
package com.quavodex.jeet.app.Activity;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.quavodex.jeet.app.Model.BaseBean;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.Utilities;
import com.quavodex.jeet.app.WebService.ApiConstants;
import com.quavodex.jeet.app.WebService.ApiMethods;
import com.quavodex.jeet.app.WebService.UpdateListener;
import com.quavodex.jeet.app.Widgets.CustomBigEditText;
import com.quavodex.jeet.app.Widgets.CustomEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the user's name, optional email and message to the backend.
 */
public class ContactUsActivity extends AppBaseActivity {

    private CustomEditText mNameEt, mEmailEt;
    private CustomBigEditText mMessageEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        initHeader(R.drawable.title_contact_us);
        initAdv();
        Utilities.addScreenViewAnalytic(getString(R.string.contact_us_screen));

        mNameEt = (CustomEditText) findViewById(R.id.name_edit);
        mEmailEt = (CustomEditText) findViewById(R.id.email_edit);
        mMessageEt = (CustomBigEditText) findViewById(R.id.message_edit);
        findViewById(R.id.send_btn).setOnClickListener(mClickListener);
    }

    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String name = mNameEt.getText().toString();
            String email = mEmailEt.getText().toString();
            String message = mMessageEt.getText().toString();
            // Only the first failing check sets an error, so the user sees one problem at a time;
            // e.g. a blank name hides an invalid email until the name is filled.
            if (name.trim().isEmpty()) {
                mNameEt.setError(getString(R.string.name_blank_msg));
            } else if (!email.isEmpty() && !isValidEmail(email)) {
                mEmailEt.setError(getString(R.string.email_format_msg));
            } else if (message.trim().isEmpty()) {
                mMessageEt.setError(getString(R.string.message_blank_msg));
            } else {
                try {
                    JSONObject json = new JSONObject();
                    // Values are sent as typed, untrimmed; email may be an empty string.
                    json.put("name", name);
                    json.put("email", email);
                    json.put("message", message);
                    ApiMethods.postRequestForResponse(ApiConstants.CONTACT_US_URL,
                            ApiConstants.STYPE_CONTACT_US, mListener, json, true, mThisActivity);
                } catch (JSONException e) {
                    // org.json only throws here for a null key or a non-finite number, neither
                    // possible with these string values; if it did, nothing would be sent.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * ServiceResponse has no model for this answer, so its respMsg is read directly.
     */
    UpdateListener.onUpdateViewListener mListener = new UpdateListener.onUpdateViewListener() {
        @Override
        public void updateView(String responseString, boolean isSuccess, int reqType) {
            if (isSuccess) {
                toastImp(new Gson().fromJson(responseString, BaseBean.class).getRespMsg());
                // Closing only on success leaves the typed text in place after a failure.
                finish();
            } else {
                toastImp(responseString);
            }
        }
    };
}
