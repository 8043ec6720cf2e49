/*
 * Keeps navigation inside the WebView. Each requested URL is loaded into the same view, and
 * returning true marks the load as handled by the app.
 */
package com.belravik.mirenor.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TestWebViewClient extends WebViewClient {

    final TestWebActivity activity;

    TestWebViewClient(TestWebActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
