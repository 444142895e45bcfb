/*
 * Shows the terms and conditions page through WebPageActivity, with its own header, analytics name
 * and URL.
 */
package com.quavodex.jeet.app.Activity;

import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.WebService.ApiConstants;

/**
 * The terms and conditions page.
 */
public class TnCActivity extends WebPageActivity {

    public TnCActivity() {
        super(R.drawable.title_tnc, R.string.tnc_screen, ApiConstants.TERMS_AND_CONDITIONS_URL);
    }
}
