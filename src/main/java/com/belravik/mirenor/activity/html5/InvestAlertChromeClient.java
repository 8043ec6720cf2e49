/*
 * Replaces the WebView's default JavaScript alert on the invest screen with the app's own dialog.
 */
package com.belravik.mirenor.activity.html5;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belravik.mirenor.view.DialogHelper;

class InvestAlertChromeClient extends WebChromeClient {

	private final HTML5InvestActivity activity;
	
	InvestAlertChromeClient(HTML5InvestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		DialogHelper.showDialog(activity, "alert", message, true, "", "", "OK", null, null, new InvestAlertDismissListener(this));
		// The alert is confirmed at once, so the page's script resumes without waiting for the
		// user to press OK.
		result.confirm();
		return true;
	}

}
