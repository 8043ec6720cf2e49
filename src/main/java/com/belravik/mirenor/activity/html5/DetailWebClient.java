/*
 * WebView client for the detail screen, built like the credit list client. onPageStarted catches
 * login redirects, and shouldOverrideUrlLoading turns project-data, invest-record and invest-index
 * links into native screens. It shares state with HTML5DetailActivity through the redirecting flag
 * and reads the activity's url field. Errors replace the layout with an ErrorView, and certificate
 * errors cancel the load.
 */
package com.belravik.mirenor.activity.html5;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.belravik.mirenor.common.util.LoginSessionHelper;
import com.belravik.mirenor.view.ErrorView;
import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;

class DetailWebClient extends SslErrorCancellingWebViewClient {

	final HTML5DetailActivity activity;

	DetailWebClient(HTML5DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (url.contains("login")) {
			view.stopLoading(); // 登录重定向，取消掉web本身的加载动作
			// This client passes the activity's own url to the helper, whereas the list client
			// passes a fixed address. The helper's result becomes the flag that pauses
			// interception.
			activity.redirecting = LoginSessionHelper
					.handleLoginRedirect(activity,
							url, view, activity.url);
		} else {
			// Clearing the flag on a normal start turns link interception back on.
			activity.redirecting = false;
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// During a login redirect, every URL loads in the WebView itself.
		if (activity.redirecting) {
			return false;
		}
		// Checks run in order, so "params/" takes priority. "/invest/record" opens the record
		// screen with flag 1 and "/invest/pay/record" opens it with flag 2. Because
		// "/invest/pay/record" does not contain "/invest/record", the second case is reachable.
		if (url.contains("params/")) {
			activity.runOnUiThread(new OpenProjectDataTask(this, url));
		} else if (url.contains("/invest/record")) {
			activity.runOnUiThread(new OpenInvestRecordFlagOneTask(this,
					url));
		} else if (url.contains("/invest/pay/record")) {
			activity.runOnUiThread(new OpenInvestRecordFlagTwoTask(this,
					url));
		} else if (url.contains("/detail/investIndex")) {
			activity.runOnUiThread(new OpenInvestIndexFromDetailTask(this,
					url));
		} else {
			// Unmatched URLs return false, so the WebView navigates to them normally.
			return false;
		}
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		ErrorView errorView = new ErrorView(activity, null);
		// Any load error replaces the whole layout with an ErrorView.
		activity.setContentView(errorView);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Only the progress overlay is hidden; this screen has no pull-to-refresh view to
		// complete.
		activity.progressLayout.hide();
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// The load is cancelled when the certificate check fails.
		handler.cancel();
	}
}
