/*
 * Drives the plan transfer WebView. A tap on a /smart/detail link posts InvestTransferDetailTask
 * to open the detail screen. Page starts handle login redirects and retitle result pages. A
 * finished page hides the progress layout, and a load error replaces the content with an
 * ErrorView.
 */
package com.belravik.mirenor.activity.html5;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.belravik.mirenor.common.util.LoginSessionHelper;
import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;
import com.belravik.mirenor.view.ErrorView;

class InvestTransferWebClient extends SslErrorCancellingWebViewClient {

	final HTML5InvestTransferActivity activity;
	
	InvestTransferWebClient(HTML5InvestTransferActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!activity.redirecting) {
			if (url.contains("/smart/detail")) {
				activity.runOnUiThread(new InvestTransferDetailTask(this, url));
			}
		}
		// Returns false in every case, so a /smart/detail link also starts loading in this view
		// while the posted task replaces the activity.
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (url.contains("login")) {
			view.stopLoading();
			activity.redirecting = LoginSessionHelper.handleLoginRedirect(activity, url, view, activity.url);
		} else if (url.contains("/common/result")) {
			activity.redirecting = false;
			activity.runOnUiThread(new InvestTransferResultTask(this));
		} else {
			activity.redirecting = false;
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressLayout.hide();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		ErrorView errorView = new ErrorView(activity, null);
		activity.setContentView(errorView);
	}

	
}
