/*
 * Shows the "how it works" web page from HOW_WORK_URL in a transparent WebView under the header
 * and ad area. A progress dialog is shown whenever a page starts loading and cancelled when it
 * finishes.
 */
package com.quavodex.jeet.app.Activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.Utilities;
import com.quavodex.jeet.app.WebService.ApiConstants;

public class HowWorkActivity extends AppBaseActivity {

    private WebView mWebView;

    WebViewClient mClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
           // Runs for every page load, including links followed inside the view, and is paired
           // with cancelProgress in onPageFinished.
           Utilities.showprogress(mThisActivity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads followed links in this same WebView instead of handing them to another app.
            // Returning true reports that the load was handled here.
            view.loadUrl(url);
            return true;
        }

        public void onPageFinished(WebView view, String url) {
            Utilities.cancelProgress();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_it_work);
        initHeader(R.drawable.how_it_works_text);
        initAdv();

        Utilities.addScreenViewAnalytic(getString(R.string.how_it_screen));
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setWebViewClient(mClient);
        // The transparent background lets the activity's own background show behind the page.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.loadUrl(ApiConstants.HOW_WORK_URL);
    }
}
