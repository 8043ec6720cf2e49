/*
 * WebView callbacks for the plan invest screen, which share the activity's redirecting flag
 * between login handling and link routing. Recharge links register a reload callback with the
 * status service, detail links hand off to a new screen, and agreement links open a help page.
 * When the success page starts loading, the header is switched to result mode, and errors swap in
 * an ErrorView.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.ImageView;

import com.mirenor.service.impl.StatusServiceImpl;
import com.belravik.mirenor.common.util.LoginSessionHelper;
import com.belravik.mirenor.view.ErrorView;
import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;

class SmartInvestWebClient extends SslErrorCancellingWebViewClient {
	final HTML5SmartInvestActivity activity;
	final ImageView imageView;

	SmartInvestWebClient(HTML5SmartInvestActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Redirect URLs go to the WebView first, before any of the routing below is tried.
		if (activity.redirecting) {
			return false;
		}
		if (url.contains("llpay/authPay/recharge/rechargeIndex")) {
			// The link is consumed without opening anything here. The service gets the activity as
			// context and a callback that reloads this WebView when it reports success.
			final StatusServiceImpl statusService = StatusServiceImpl.getInstance();
			statusService.bindContext(activity);
			statusService.setDataListener(new SmartInvestRechargeCallback(this));
			return true;
		} else if (url.contains("/smart/detail")) {
			// The detail opener logs success, starts the next screen and finishes this activity,
			// all on the UI thread.
			activity.runOnUiThread(new SmartInvestDetailOpener(this, url));
			return true;
		} else if (url.contains("/help/goldagreement")) {
			// The agreement URL opens in the shared help activity with a fixed title, and true
			// stops it from loading in this WebView.
			Intent intent = new Intent(activity, HTML5HelpCommonActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", "理财金计划服务协议书");
			activity.startActivity(intent);
			return true;
		}

		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (url.contains("login")) {
			view.stopLoading();
			// The login check comes first, so a success URL that also contains "login" is treated
			// as a login page.
			activity.redirecting = LoginSessionHelper.handleLoginRedirect(activity, url, view, activity.url);
		} else if (url.contains("/invest/success")) {
			activity.redirecting = false;
			// The flag is cleared before the header update is posted, so routing stays enabled on
			// the success page.
			activity.runOnUiThread(new SmartInvestResultUpdater(this));
		} else {
			activity.redirecting = false;
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);

		// The content view is replaced by a new ErrorView, which hides the page and its header
		// controls.
		ErrorView errorView = new ErrorView(activity, null);
		activity.setContentView(errorView);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressLayout.hide();
	}
}
