/*
 * Shows a form for the user's name, mobile number, optional email, mobile operator and prepaid or
 * postpaid plan, and registers those details with the server. onCreate pre-fills the form from
 * intent extras, falling back to stored preferences, and restores the saved operator and plan. The
 * send button runs validation, then registerUser, which either calls completeRegistration at once
 * or waits for the phone-state permission and continues in onRequestPermissionsResult.
 * completeRegistration posts the form with Volley, and on success mListener saves the values back
 * to preferences and opens AnnouncmentActivity. The spinner listener, the request and the success
 * handler all share selectedOperator and the user fields.
 */
package com.quavodex.jeet.app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.AppPreference;
import com.quavodex.jeet.app.Util.Utilities;
import com.quavodex.jeet.app.WebService.ApiConstants;
import com.quavodex.jeet.app.WebService.UpdateListener;
import com.quavodex.jeet.app.WebService.VolleyExceptionUtil;
import com.quavodex.jeet.app.Widgets.AppController;
import com.quavodex.jeet.app.Widgets.CustomSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class UserDetailsActivity extends AppBaseActivity {
    private EditText mUserNameEt;
    private EditText mUserMobileEt;
    private EditText mUserEmailEt;
    private EditText mOperatorEt;
    private CheckBox mAgreeCheck;
    private ImageButton mSendBtn;
    private TextView mAnnouncentTv;
    private TextView mNextDrawTv;
    /**
     * The spinner is never typed into: mOperatorEt shows the chosen operator's name and opens this
     * spinner when tapped.
     */
    private CustomSpinner operatorSpinner;
    // -11 means no operator has been chosen yet
    private int selectedOperator = -11;
    private RadioButton prepaidRadio;
    private RadioButton postpaidRadio;

    /**
     * Spinner positions are indexes into this list, so selectedOperator is an index here, while
     * preferences store the operator's name.
     */
    ArrayList<String> operators = new ArrayList<>(9);
    String userName;
    String userMobile;
    String userEmail;
    String deviceType;
    /**
     * Defaults to empty so the "slot_id" parameter is a string even when the activity starts
     * without extras.
     */
    String slotId = "";
    String userImage;
    String connectionType;
    String gcm;
    /**
     * onRequestPermissionsResult matches on this code to resume registration after the permission
     * prompt.
     */
    final int MY_PERMISSIONS_REQUEST_PHONE_STATE = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);
        initHeader(R.drawable.confirm_details_header);
        initAdv();
        // Insertion order fixes each operator's position, for example "Idea" is 2 and "BSNL" is 5.
        operators.add("Airtel");
        operators.add("Vodafone");
        operators.add("Idea");
        operators.add("Reliance");
        operators.add("Aircel");
        operators.add("BSNL");
        operators.add("TATA Docomo");
        operators.add("TATA Indicom");
        operators.add("Telenor");
        operators.add("MTNL");
        Utilities.addScreenViewAnalytic(getString(R.string.user_detail_screen));

        mUserNameEt = (EditText) findViewById(R.id.name_edit);
        mUserMobileEt = (EditText) findViewById(R.id.mobile_edit);
        mUserEmailEt = (EditText) findViewById(R.id.email_edit);
        mOperatorEt = (EditText) findViewById(R.id.mobile_operator);
        mAgreeCheck = (CheckBox) findViewById(R.id.agree_check);
        mSendBtn = (ImageButton) findViewById(R.id.send_btn);
        mAnnouncentTv = (TextView) findViewById(R.id.next_draw_date);
        mNextDrawTv = (TextView) findViewById(R.id.next_draw_text);
        prepaidRadio = (RadioButton) findViewById(R.id.prepaid_radio);
        postpaidRadio = (RadioButton) findViewById(R.id.postpaid_radio);
        operatorSpinner = (CustomSpinner) findViewById(R.id.operator_spinner);
        prepaidRadio.setSelected(true);
        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<String>(mThisActivity, android.R.layout.simple_spinner_item, operators);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        operatorSpinner.setAdapter(dataAdapter);
        operatorSpinner.setOnItemSelectedListener(mItemSelectedListener);
        operatorSpinner.setOnItemSelectedEvenIfUnchangedListener(mItemSelectedListener);
        // Extras take priority; each missing or empty value is filled from preferences below.
        if (getIntent().getExtras() != null) {
            Bundle b = getIntent().getExtras();
            userName = b.getString("user_name", "");
            userMobile = b.getString("user_mobile", "");
            userEmail = b.getString("user_email", "");
            deviceType = b.getString("device_type", "");
            slotId = b.getString("slot_id", "");
            userImage = b.getString("user_image", "");

        }
        if (userName == null || userName.isEmpty()) {
            userName = AppPreference.getInstance(mThisActivity).getString("username_key", "");
        }
        if (userMobile == null || userMobile.isEmpty()) {
            userMobile = AppPreference.getInstance(mThisActivity).getString("phone_key", "");
        }
        if (userEmail == null || userEmail.isEmpty()) {
            userEmail = AppPreference.getInstance(mThisActivity).getString("email_key", "");
        }
        if (userImage == null || userImage.isEmpty()) {
            userImage = AppPreference.getInstance(mThisActivity).getString("userimage_key", "");
        }
        // With nothing saved this defaults to the prepaid text, and any value other than the
        // postpaid text checks the prepaid button.
        connectionType = AppPreference.getInstance(mThisActivity).getString("connection_key", getString(R.string.prepaid_text));
        // The saved operator name is mapped back to its spinner position, for example "BSNL" gives
        // 5; a missing or unknown name leaves -11 and the spinner is not moved.
        if (operators.contains(AppPreference.getInstance(mThisActivity).getString("operator_key", ""))) {
            selectedOperator = operators.indexOf(AppPreference.getInstance(mThisActivity).getString("operator_key"));
        } else {
            selectedOperator = -11;
        }
        if (connectionType.equals(getString(R.string.postpaid_text))) {
            postpaidRadio.setChecked(true);
        } else {
            prepaidRadio.setChecked(true);
        }
        if (selectedOperator != -11) {
            operatorSpinner.setSelection(selectedOperator);
        }

        mUserNameEt.setText(userName);
        mUserMobileEt.setText(userMobile);
        mUserEmailEt.setText(userEmail);
        mSendBtn.setOnClickListener(mCLickListener);
        mOperatorEt.setOnClickListener(mCLickListener);
        // Appends the date stored under "next_announcment_date" to the next-draw message.
        mAnnouncentTv.setText(getString(R.string.next_draw_msg) + " " + AppPreference.getInstance(mThisActivity).getString("next_announcment_date"));
    }

    /**
     * Shows progress first, so every failing check must cancel it. Checks run in order (name,
     * email, mobile, operator, agreement) and only the first failure is reported. When all pass,
     * the button is disabled to block duplicate submits, the fields are copied for the request,
     * and registration starts only if the device is online.
     */
    private void updateUserData() throws JSONException {
        Utilities.showprogress(mThisActivity);
        if (mUserNameEt.getText() == null || mUserNameEt.getText().toString().isEmpty()) {
            mUserNameEt.setError(getString(R.string.name_blank_msg));
            Utilities.cancelProgress();

        } else if (!mUserEmailEt.getText().toString().isEmpty() && !isValidEmail(mUserEmailEt.getText().toString())) {
            mUserEmailEt.setError(getString(R.string.email_format_msg));
            Utilities.cancelProgress();
        } else if (mUserMobileEt.getText() == null || mUserMobileEt.getText().toString().isEmpty()) {
            mUserMobileEt.setError(getString(R.string.mobile_blank_msg));
            Utilities.cancelProgress();

        } else if (selectedOperator == -11) {
            Toast.makeText(mThisActivity, getString(R.string.operator_blank_msg), Toast.LENGTH_LONG).show();
            Utilities.cancelProgress();

        } else if (!mAgreeCheck.isChecked()) {
            Toast.makeText(mThisActivity, getString(R.string.not_agree_msg), Toast.LENGTH_LONG).show();
            Utilities.cancelProgress();

        } else {
            // The button becomes clickable again only on a request error, a permission denial or
            // the offline branch below; the success path leaves it disabled.
            mSendBtn.setClickable(false);
            userName = mUserNameEt.getText().toString();
            userMobile = mUserMobileEt.getText().toString();
            userEmail = mUserEmailEt.getText().toString();
            if (Utilities.isInternetAvailable(mThisActivity)) {
                registerUser(ApiConstants.USER_URL, ApiConstants.STYPE_ADD_USER);
            } else {
                mSendBtn.setClickable(true);
                toastImp(getString(R.string.no_connection));
                Utilities.cancelProgress();
            }
        }
    }

    /**
     * Called only from the Volley success callback, always with isSuccess true. It does not read
     * the response body; it saves the submitted values, with the operator stored by name, so the
     * next visit pre-fills them.
     */
    UpdateListener.onUpdateViewListener mListener = new UpdateListener.onUpdateViewListener() {

        @Override
        public void updateView(String responseString, boolean isSuccess, int reqType) {
            if (isSuccess) {
                Utilities.cancelProgress();
                AppPreference.getInstance(mThisActivity).putString("username_key", userName);
                AppPreference.getInstance(mThisActivity).putString("phone_key", userMobile);
                AppPreference.getInstance(mThisActivity).putString("email_key", userEmail);
                AppPreference.getInstance(mThisActivity).putString("userimage_key", userImage);
                AppPreference.getInstance(mThisActivity).putString("operator_key", operators.get(selectedOperator));
                AppPreference.getInstance(mThisActivity).putString("connection_key", connectionType);
                Intent intent = new Intent(mThisActivity, AnnouncmentActivity.class);
                intent.putExtra("user_name", userName);
                startActivity(intent);
            }

        }
    };

    /**
     * Stores the picked position and copies the operator's name into mOperatorEt so the text field
     * shows the choice.
     */
    AdapterView.OnItemSelectedListener mItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            selectedOperator = position;
            if (selectedOperator != -11) {
                mOperatorEt.setText(operators.get(selectedOperator));
            }
            else{
                mOperatorEt.setHint(getString( R.string.hint_operator));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            // Do Nothing
        }
    };

    /**
     * The send button triggers validation and submission; tapping the operator text field opens
     * the spinner's dropdown.
     */
    View.OnClickListener mCLickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.send_btn:
                    try {
                        updateUserData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case  R.id.mobile_operator:
                    operatorSpinner.performClick();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reads the saved push token, turning null into "". With READ_PHONE_STATE already granted it
     * submits at once; otherwise it asks, and onRequestPermissionsResult resumes with the fixed
     * USER_URL and STYPE_ADD_USER values.
     */
    private void registerUser(String url, final int req) {
        gcm = AppPreference.getInstance(mThisActivity).getString("gcm_key");
        if (gcm == null) {
            gcm = "";
        }
        if (ActivityCompat.checkSelfPermission(mThisActivity, android.Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            completeRegistration(url,req);
        } else {
            ActivityCompat.requestPermissions((Activity) mThisActivity,
                    new String[]{android.Manifest.permission.READ_PHONE_STATE},
                    MY_PERMISSIONS_REQUEST_PHONE_STATE);
        }
    }

    /**
     * Needs the phone-state permission because it reads the device id. A successful response goes
     * to mListener; an error re-enables the button, hides progress and shows Volley's error
     * message.
     */
    private void completeRegistration(final String url, final int req) {
        TelephonyManager mngr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        final String deviceId = mngr.getDeviceId();//User device id
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mListener.updateView(response, true, req);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mSendBtn.setClickable(true);
                        Utilities.cancelProgress();
                        toastImp(VolleyExceptionUtil.getErrorMessage(error));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the body, so the plan comes from the radio
                // buttons at send time. It is also written to the field so the success handler
                // saves the same value.
                connectionType = prepaidRadio.isChecked() ? getString(R.string.prepaid_text) : getString(R.string.postpaid_text);
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_name", userName);
                params.put("user_mobile", userMobile);
                params.put("user_email", userEmail);
                // A null device id is sent as an empty string.
                if(deviceId != null) {
                    params.put("device_id", deviceId);
                }
                else{
                    params.put("device_id", "");
                }
                params.put("device_token", gcm);
                params.put("device_type", "android");
                params.put("slot_id", slotId);
                params.put("user_image", userImage);
                params.put("connection_type", connectionType);
                params.put("operator_type", operators.get(selectedOperator));
                return params;
            }

            // Sends a fixed public key plus a Secretekey header built from the chosen operator
            // name and the mobile number.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("publicKey", "aUxvdmVNeUluZGlh");
                headers.put("Secretekey", getSecretKey(operators.get(selectedOperator), userMobile));
                return headers;
            }
        };
        // Uses a 25-second timeout and zero retries, so a timed-out POST is not sent again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);


    }

    /**
     * Joins the number and operator with a colon and Base64-encodes the bytes without line
     * wrapping; for example "9876543210" and "Idea" encode the string "9876543210:Idea". getBytes
     * uses the platform default charset.
     */
    private String getSecretKey(String operator, String num) {
        String temp = num + ":" + operator;
        String encrypt = Base64.encodeToString(temp.getBytes(), Base64.NO_WRAP);
        return encrypt;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_PHONE_STATE:
                // An empty grantResults array, as when the prompt is interrupted, is treated like
                // a denial: the button is re-enabled and progress is hidden.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    completeRegistration(ApiConstants.USER_URL, ApiConstants.STYPE_ADD_USER);
                } else {
                    mSendBtn.setClickable(true);
                    Utilities.cancelProgress();
                }
        }
    }
}
