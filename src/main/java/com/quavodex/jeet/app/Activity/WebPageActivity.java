/*
 * Shows one remote page in a transparent WebView under the app header and ads. The header image,
 * analytics screen name and URL come from the subclass constructor. A progress dialog shows before
 * loading starts and is cancelled when any page finishes.
 */
package com.quavodex.jeet.app.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.Utilities;

/**
 * Shows one web page the way HowWorkActivity does; subclasses give the header image, the
 * analytics screen name and the page's address.
 */
public abstract class WebPageActivity extends AppBaseActivity {

    private final int headerImage, screenName;
    private final String pageUrl;

    /**
     * Package-private, so only classes in this package can pass the page's details. Subclasses
     * call it from their no-argument constructor.
     */
    WebPageActivity(int headerImage, int screenName, String pageUrl) {
        this.headerImage = headerImage;
        this.screenName = screenName;
        this.pageUrl = pageUrl;
    }

    /**
     * Opens every link inside this WebView by returning true after loading it, so no link leaves
     * for a browser.
     */
    WebViewClient mClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Every finished page cancels the shared progress dialog, including pages opened by
            // links.
            Utilities.cancelProgress();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_it_work);
        initHeader(headerImage);
        initAdv();
        Utilities.addScreenViewAnalytic(getString(screenName));

        WebView webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(mClient);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Shown before loadUrl so the finish callback always has a dialog to cancel.
        Utilities.showprogress(mThisActivity);
        webView.loadUrl(pageUrl);
    }
}
