/*
 * Volley success callback for the session request. On status 0 it stores the new session id and
 * reloads the page in the WebView; otherwise it sends the user to login.
 */
package com.belravik.mirenor.common.util;

import android.app.Activity;
import android.webkit.WebView;

import com.android.volley.Response;
import com.mirenor.bean.GetSeesion;
import com.belravik.mirenor.net.JsonUtils;

final class SessionResponseListener implements Response.Listener<String> {
	final Activity activity;
	final WebView webView;
	final String url;

	SessionResponseListener(Activity activity, WebView webView, String url) {
		this.activity = activity;
		this.webView = webView;
		this.url = url;
	}

	@Override
	public void onResponse(String response) {
		// A null response is ignored.
		if (response != null) {
			GetSeesion getSession = JsonUtils.fromJson(response, GetSeesion.class);
			if (getSession.getStatus() == 0) {
				// Stored cookie-style, so an id abc becomes "JSESSIONID=abc;".
				SharedPrefs.putString(activity,
						PrefKeys.USER_SESSION_STRING,
						"JSESSIONID=" + getSession.getSessionId() + ";");
				ActivityHelper.removeActivity(activity);
				webView.loadUrl(url);
			} else {
				LoginSessionHelper.redirectToLogin(activity);
			}
		}
	}
}
