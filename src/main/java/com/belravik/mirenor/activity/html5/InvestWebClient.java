/*
 * Intercepts links on the smart plan page and opens each plan feature in its own screen. Taps on
 * investIndex, records, transferIndex and withdrawIndex URLs post the matching open task to the UI
 * thread and are consumed, while other URLs load normally. Page starts detect login redirects
 * through LoginSessionHelper and set the activity's redirecting flag, which turns the interception
 * off while it is set.
 */
package com.belravik.mirenor.activity.html5;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.LoginSessionHelper;
import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;
import com.belravik.mirenor.view.ErrorView;

class InvestWebClient extends SslErrorCancellingWebViewClient {

	final HTML5InvestActivity activity;
	 
	InvestWebClient(HTML5InvestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!activity.redirecting) {
			if (url.contains("/smart/investIndex")) {
				activity.runOnUiThread(new InvestWeekOpenTask(this, url));
			} else if (url.contains("/smart/records")) {
				activity.runOnUiThread(new InvestRecordOpenTask(this, url));
			} else if (url.contains("smart/transferIndex")) {
				activity.runOnUiThread(new InvestTransferOpenTask(this, url));
			} else if (url.contains("smart/withdrawIndex")) {
				activity.runOnUiThread(new InvestWithdrawOpenTask(this, url));
			} else {
				return false;
			}
			// Only the four matched fragments reach this return, so the current page stays in
			// place underneath the newly opened screen.
			return true;
		}
		return false;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		ErrorView errorView = new ErrorView(activity, null);
		activity.setContentView(errorView);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressLayout.hide();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (url.contains("login")) {
			view.stopLoading();
			// Unlike the other clients, which pass the activity's own URL, this one passes the
			// fixed smart detail URL to the helper.
			activity.redirecting = LoginSessionHelper.handleLoginRedirect(activity, url, view, ApiUrls.SMART_DETAIL_URL);
		} else {
			activity.redirecting = false;
		}
	}
}
