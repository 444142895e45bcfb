/*
 * All behaviour comes from WebPageActivity; the constructor only hands it the title drawable, a
 * screen-name string and ABOUT_US_URL.
 */
package com.quavodex.jeet.app.Activity;

import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.WebService.ApiConstants;

/**
 * The About us page.
 */
public class AboutUsActivity extends WebPageActivity {

    public AboutUsActivity() {
        super(R.drawable.title_about_us, R.string.about_us_screen, ApiConstants.ABOUT_US_URL);
    }
}
