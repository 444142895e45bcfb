/*
 * Shows an information menu screen. After it sets the layout, the header, the ad area and a
 * screen-view analytics event, it finds six image buttons and sends all of them to one shared
 * click listener. That listener switches on the clicked view's id. It opens the matching in-app
 * screen, or, for the logo button, hands a web address to whatever app handles ACTION_VIEW.
 */
package com.quavodex.jeet.app.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.AppConstants;
import com.quavodex.jeet.app.Util.Utilities;

public class InformationActivity extends AppBaseActivity {

    private ImageButton mAboutUsBtn;
    private ImageButton mTnCBtn;
    private ImageButton mPrivacyBtn;
    private ImageButton mContactUsBtn;
    private ImageButton mLogoBtn;
    private ImageButton mHelpBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        initHeader(R.drawable.information_header);
        initAdv();
        Utilities.addScreenViewAnalytic(getString(R.string.information_screen));

        mAboutUsBtn = (ImageButton) findViewById(R.id.about_us_btn);
        mTnCBtn = (ImageButton) findViewById(R.id.tnc_btn);
        mPrivacyBtn = (ImageButton) findViewById(R.id.privacy_btn);
        mContactUsBtn = (ImageButton) findViewById(R.id.contact_us_btn);
        mLogoBtn = (ImageButton) findViewById(R.id.logo_btn);
        mHelpBtn = (ImageButton) findViewById(R.id.help_btn);

        mAboutUsBtn.setOnClickListener(mClickListener);
        mTnCBtn.setOnClickListener(mClickListener);
        mPrivacyBtn.setOnClickListener(mClickListener);
        mContactUsBtn.setOnClickListener(mClickListener);
        mLogoBtn.setOnClickListener(mClickListener);
        mHelpBtn.setOnClickListener(mClickListener);
    }

    /**
     * One listener serves all six buttons, and a view id with no case in the switch is ignored. A
     * new button therefore needs both a setOnClickListener call in onCreate and its own case here.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.about_us_btn:
                    {
                        Intent aboutUsIntent = new Intent(mThisActivity, AboutUsActivity.class);
                        startActivity(aboutUsIntent);
                    }
                    break;
                case R.id.tnc_btn:
                    {
                        Intent TnCIntent = new Intent(mThisActivity, TnCActivity.class);
                        startActivity(TnCIntent);
                    }
                    break;
                case R.id.privacy_btn:
                    {
                        Intent PrivacyIntent = new Intent(mThisActivity, PrivacyPolicyActivity.class);
                        startActivity(PrivacyIntent);
                    }
                    break;
                case R.id.contact_us_btn:
                    {
                        Intent ContactIntent = new Intent(mThisActivity, ContactUsActivity.class);
                        startActivity(ContactIntent);
                    }
                    break;
                case R.id.help_btn:
                    {
                        Intent helpIntent = new Intent(mThisActivity, HelpActivity.class);
                        // Only the help screen gets an extra, the boolean "ishelp" set to true, so
                        // that launch differs from any that omits it.
                        helpIntent.putExtra("ishelp", true);
                        startActivity(helpIntent);
                    }
                    break;
                case R.id.logo_btn:
                    // The shared flag is set before startActivity, so it is already true by the
                    // time this screen is left for the external viewer.
                    AppConstants.needNotToEnd = true;
                    String url = "http://www.developer.example";
                    // An implicit intent has no target class, so Android picks the installed app
                    // that handles viewing this http address, such as a browser.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                    break;
            }
        }
    };
}
