/*
 * WebView callbacks for the project data screen. Login pages are stopped and handed to
 * LoginSessionHelper, whose result goes into the activity's redirecting flag. Load errors show an
 * ErrorView, and a finished page hides the progress indicator.
 */
package com.belravik.mirenor.activity.html5;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.belravik.mirenor.common.util.LoginSessionHelper;
import com.belravik.mirenor.view.ErrorView;
import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;

class ProjectDataWebClient extends SslErrorCancellingWebViewClient {
	final HTML5ProjectDataActivity activity;

	ProjectDataWebClient(HTML5ProjectDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (url.contains("login")) {
			view.stopLoading();
			// The activity's own url is passed so the helper knows which page the login
			// interrupted.
			activity.redirecting = LoginSessionHelper.handleLoginRedirect(activity, url, view, activity.url);
		} else {
			activity.redirecting = false;
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// This always returns true, so the WebView never loads a link navigation itself, whatever
		// the redirecting flag holds.
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);

		// The whole content view is replaced, so the page is no longer shown after an error.
		ErrorView errorView = new ErrorView(activity, null);
		activity.setContentView(errorView);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressLayout.hide();
	}
}
