/*
 * WebView callbacks for the no-invest screen. Login pages are stopped and handed to
 * LoginSessionHelper together with NO_INVEST_URL. Description and invest links become native
 * screens through two posted runnables, and every other URL loads in place.
 */
package com.belravik.mirenor.activity.html5;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.belravik.mirenor.common.util.LoginSessionHelper;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.view.ErrorView;
import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;

class NoInvestWebClient extends SslErrorCancellingWebViewClient {
	final HTML5NoInvestActivity activity;

	NoInvestWebClient(HTML5NoInvestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (url.contains("login")) {
			view.stopLoading();
			// Unlike the sibling clients, this one ignores the helper's return value and sets no
			// redirecting flag, so link handling below does not depend on login state.
			LoginSessionHelper.handleLoginRedirect(activity, url, view, ApiUrls.NO_INVEST_URL);
		}

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Checks run in order, and a URL matching both paths goes to the description screen.
		// Returning true keeps the WebView from loading a URL that a native screen now shows.
		if (url.contains("/smart/descr")) {
			activity.runOnUiThread(new NoInvestDescrOpener(this, url));
			return true;
		} else if (url.contains("/smart/investIndex")) {
			activity.runOnUiThread(new NoInvestInvestOpener(this, url));
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressLayout.hide();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		ErrorView errorView = new ErrorView(activity, null);
		// The content view is swapped for a fresh ErrorView, so the WebView drops out of sight.
		activity.setContentView(errorView);
	}

}
