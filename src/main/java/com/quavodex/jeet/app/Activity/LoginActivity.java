/*
 * Signs the user in through Facebook, Twitter or a skip button, then passes the resulting profile
 * to UserDetailsActivity. Each route builds a UserBean and calls updateUserData, which keeps the
 * bean in userData and either continues at once or asks for the phone-state permission, finishing
 * in onRequestPermissionsResult. Facebook results return through onActivityResult into
 * callbackManager, then mLoginCallback, then a Graph request answered by mJsonCallback. The first
 * Facebook login and the first Twitter login each add a one-time bonus to two AES-encrypted
 * counters in AppPreference, guarded by separate done flags.
 */
package com.quavodex.jeet.app.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavodex.jeet.app.Listener.BaseListener;
import com.quavodex.jeet.app.Model.UserBean;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.AESCrypt;
import com.quavodex.jeet.app.Util.AppPreference;
import com.quavodex.jeet.app.Util.Utilities;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends SocialMediaActivity {

    private Button mFacebookLoginBtn;
    private Button mTwitterLoginBtn;
    LoginButton loginButton;
    CallbackManager callbackManager;
    /**
     * Read from the launching intent's "slot_id" extra and forwarded unchanged to the next screen.
     * It is null if the extra was absent.
     */
    String slotId;
    /**
     * Starts as the token from getAccessToken() and is replaced after a successful Facebook login.
     * While it is non-null, the Facebook button skips the login dialog.
     */
    AccessToken mAccessToken;
    /**
     * Holds the profile while the permission dialog is open, so onRequestPermissionsResult can
     * carry on with it.
     */
    private UserBean userData;
    private TextView earnTv;
    /**
     * The same code is passed to requestPermissions and matched in onRequestPermissionsResult.
     * Changing it in one place only would stop the hand-off.
     */
    final int MY_PERMISSIONS_REQUEST_PHONE_STATE = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initActionHeader(R.drawable.login_header, R.drawable.skip);
        actionButton.setOnClickListener(mClickListener);
        initAdv();
        Utilities.addScreenViewAnalytic(getString(R.string.login_screen));

        slotId = getIntent().getStringExtra("slot_id");
        callbackManager = CallbackManager.Factory.create();
        mFacebookLoginBtn = (Button) findViewById(R.id.fb_login_btn);
        mTwitterLoginBtn = (Button) findViewById(R.id.twitter_login_btn);
        loginButton = (LoginButton) findViewById(R.id.login_button);
        earnTv = (TextView) findViewById(R.id.earn_text);
        // The bonus shown comes from the "share_spin" int, or 0 when unset. For example, 2 gives
        // the earn_text string, then " 2 ", then earn_text_2.
        earnTv.setText(getString(R.string.earn_text) + " " + AppPreference.getInstance(mThisActivity).getInt("share_spin", 0) + " " + getString(R.string.earn_text_2));
        mFacebookLoginBtn.setOnClickListener(mClickListener);
        mTwitterLoginBtn.setOnClickListener(mClickListener);
        loginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        // Results of the Facebook login reach mLoginCallback only because onActivityResult
        // forwards them to this same callbackManager.
        loginButton.registerCallback(callbackManager, mLoginCallback);
        mAccessToken = getAccessToken();

    }

    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.action_btn:
                    // The skip path sends a bean with every field empty through the same
                    // permission check and hand-off as a real login.
                    UserBean user = new UserBean();
                    user.setUserEmail("");
                    user.setUserImage("");
                    user.setUserMobile("");
                    user.setName("");
                    user.setId("");
                    user.setDeviceId("");
                    user.setDeviceType("");
                    user.setSlotId("");
                    user.setLink("");
                    try {
                        updateUserData(user);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.fb_login_btn:
                    if (mAccessToken == null) {
                        // With no token yet, this clicks the hidden Facebook LoginButton, which
                        // runs the login flow with the public_profile and email permissions set in
                        // onCreate.
                        loginButton.performClick();
                    } else {
                        getUserDetails(mAccessToken, mJsonCallback);
                    }
                    break;
                case R.id.twitter_login_btn:
                    // Twitter results arrive in mTwitterListener.
                    loginTwitter(mTwitterListener);
                    break;
            }
        }
    };

    FacebookCallback<LoginResult> mLoginCallback = new FacebookCallback<LoginResult>() {

        @Override
        public void onSuccess(LoginResult loginResult) {
            mAccessToken = loginResult.getAccessToken();
            // The token is stored first, so later taps of the Facebook button go straight to the
            // details request.
            getUserDetails(loginResult.getAccessToken(), mJsonCallback);


        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException e) {
            e.printStackTrace();
        }


    };

    GraphRequest.GraphJSONObjectCallback mJsonCallback = new GraphRequest.GraphJSONObjectCallback() {
        @Override
        public void onCompleted(JSONObject object, GraphResponse response) {

            UserBean userObj = new UserBean();
            // A null result, such as a failed Graph request, ends the flow silently with no
            // navigation.
            if (object != null) {
                try {
                    userObj.setId(object.getString("id"));
                    userObj.setName(object.getString("name"));
                    // getString throws JSONException when a key such as "email" is missing. That
                    // skips both the bonus and updateUserData.
                    userObj.setUserEmail(object.getString("email"));
                    userObj.setUserImage("https://graph.facebook.com/" + object.getString("id") + "/picture");
                    // The bonus is granted once per install state, and the flag set below blocks
                    // repeats.
                    if (!AppPreference.getInstance(mThisActivity).getBoolean("fb_login_done", false)) {
                        // Both counters are stored as AES-encrypted decimal strings. Each is
                        // decrypted, parsed, incremented and re-encrypted, and the encryption_zero
                        // resource is the default when a key is absent.
                        String decryptedCount = AESCrypt.decrypt(getString(R.string.aes_password),
                                AppPreference.getInstance(mThisActivity).getString("earned_spin",
                                        getString(R.string.encryption_zero)));
                        int count = Integer.parseInt(decryptedCount);
                        int newCountEarn = count + spinPerAdvCount;
                        String encryptedEarnCount = AESCrypt.encrypt(getString(R.string.aes_password), newCountEarn + "");
                        AppPreference.getInstance(mThisActivity).putString("earned_spin", encryptedEarnCount);

                        String decryptedSpin = AESCrypt.decrypt(getString(R.string.aes_password),
                                AppPreference.getInstance(mThisActivity).getString("spin_count_value",
                                        getString(R.string.encryption_zero)));
                        int prev = Integer.parseInt(decryptedSpin);
                        // The spin counter grows by the same share_spin value shown in earnTv. For
                        // example, a stored 3 with share_spin 2 is saved back encrypted as 5.
                        int newCount = prev + AppPreference.getInstance(mThisActivity).getInt("share_spin", 0);
                        String encryptedCountStr = AESCrypt.encrypt(getString(R.string.aes_password), newCount + "");
                        AppPreference.getInstance(mThisActivity).putString("spin_count_value", encryptedCountStr);
                        AppPreference.getInstance(mThisActivity).putBoolean("fb_login_done", true);
                    }
                    updateUserData(userObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the Facebook SDK never delivers its login result to
        // mLoginCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    BaseListener.TwitterListener mTwitterListener = new BaseListener.TwitterListener() {
        @Override
        public void OnTwitterUpdate(Object... objects) {
            UserBean userObj = new UserBean();
            SharedPreferences sharedPref;
            // The profile is read from the private "Twitter_Preferences" file. Missing keys give
            // an empty name and image and the id "0", and no email is set on this path.
            sharedPref = LoginActivity.this.getSharedPreferences(
                    "Twitter_Preferences", Context.MODE_PRIVATE);

            userObj.setName(sharedPref.getString("user_name", ""));
            userObj.setId("" + sharedPref.getLong("user_id", 0));
            userObj.setUserImage(sharedPref.getString("user_profile_pic", ""));
            // This uses the same bonus steps as the Facebook path, with its own
            // "twitter_login_done" flag, so each network can grant the bonus once.
            if (!AppPreference.getInstance(mThisActivity).getBoolean("twitter_login_done", false)) {
                String decryptedCount = AESCrypt.decrypt(getString(R.string.aes_password),
                        AppPreference.getInstance(mThisActivity).getString("earned_spin",
                                getString(R.string.encryption_zero)));
                int count = Integer.parseInt(decryptedCount);
                int newCountEarn = count + spinPerAdvCount;
                String encryptedEarnCount = AESCrypt.encrypt(getString(R.string.aes_password), newCountEarn + "");
                AppPreference.getInstance(mThisActivity).putString("earned_spin", encryptedEarnCount);

                String decryptedSpin = AESCrypt.decrypt(getString(R.string.aes_password),
                        AppPreference.getInstance(mThisActivity).getString("spin_count_value",
                                getString(R.string.encryption_zero)));
                int prev = Integer.parseInt(decryptedSpin);
                int newCount = prev + AppPreference.getInstance(mThisActivity).getInt("share_spin", 0);
                String encryptedCount = AESCrypt.encrypt(getString(R.string.aes_password), newCount + "");
                AppPreference.getInstance(mThisActivity).putString("spin_count_value", encryptedCount);
                AppPreference.getInstance(mThisActivity).putBoolean("twitter_login_done", true);
            }

            try {
                updateUserData(userObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void updateUserData(UserBean userObj) throws JSONException {
        // userData is saved before the check because, when permission is missing, the flow resumes
        // later in onRequestPermissionsResult rather than here.
        userData = userObj;
        int permissionCheck = ContextCompat.checkSelfPermission(mThisActivity,
                Manifest.permission.READ_PHONE_STATE);
        // If the permission is already granted, it proceeds at once. Otherwise the system dialog
        // is shown and this screen stays open until a result arrives.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            proccedActivity(userObj);
        } else
            ActivityCompat.requestPermissions((Activity) mThisActivity,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    MY_PERMISSIONS_REQUEST_PHONE_STATE);
    }

    /**
     * Only the name, mobile, email, image and slot id are forwarded. The bean's id, link and
     * device id are not passed on.
     */
    private void proccedActivity(UserBean userObj) {
        Intent mIntent = new Intent(mThisActivity, UserDetailsActivity.class);
        Bundle b = new Bundle();
        b.putString("user_name", userObj.getName());
        b.putString("user_mobile", userObj.getUserMobile());
        b.putString("user_email", userObj.getUserEmail());
        // The device type is always the literal "android", whatever the bean holds.
        b.putString("device_type", "android");
        b.putString("slot_id", slotId);
        b.putString("user_image", userObj.getUserImage());
        mIntent.putExtras(b);
        startActivity(mIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_PHONE_STATE: {
                // An empty result array, as when the dialog is dismissed, or a denial leaves the
                // user on this screen with no navigation.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    proccedActivity(userData);
                }
            }
            break;
        }
    }
}
