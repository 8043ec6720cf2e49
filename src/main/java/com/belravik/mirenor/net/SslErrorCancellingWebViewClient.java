/*
 * WebViewClient whose only change is to stop any page load that reports an SSL certificate error.
 */
package com.belravik.mirenor.net;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SslErrorCancellingWebViewClient  extends WebViewClient {
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        handler.cancel(); 
    }
}
