/*
 * Inherits everything from WebPageActivity, supplying only the privacy title drawable, a
 * screen-name string and PRIVACY_POLICY_URL through its constructor.
 */
package com.quavodex.jeet.app.Activity;

import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.WebService.ApiConstants;

/**
 * The Privacy policy page.
 */
public class PrivacyPolicyActivity extends WebPageActivity {

    public PrivacyPolicyActivity() {
        super(R.drawable.title_privacy, R.string.privacy_screen, ApiConstants.PRIVACY_POLICY_URL);
    }
}
