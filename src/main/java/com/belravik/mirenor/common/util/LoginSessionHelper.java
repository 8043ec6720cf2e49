/*
 * Reacts to server responses that point at the login page. It either requests a fresh session and
 * reloads the page, or sends the user to login. MireNorApp.startTime marks the last refresh
 * attempt, which limits refreshes to one per 15 seconds.
 */
package com.belravik.mirenor.common.util;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.app.MireNorApp;

public class LoginSessionHelper {

	private static RequestQueue queue;
	private static StringRequest request;
	private static boolean redirecting = false;

	public static boolean handleLoginRedirect(Activity activity, String response, WebView wv, String url) {
		if (response.contains("/login")) {
			// 登录超时
			long startTime = MireNorApp.startTime;
			long currentTime = System.currentTimeMillis();
			boolean userIsLogin = SharedPrefs.getBoolean(activity, PrefKeys.USER_IS_LOGIN, false);
			// The method returns true whenever "/login" appears, whichever branch runs. Example:
			// after a refresh at time t, another login page at t+5000 ms goes to login, while one
			// at t+20000 ms refreshes again. A user not flagged as logged in always goes to login.
			if ((startTime == 0 || currentTime - startTime > 15000) && userIsLogin) {
				// 第一次进入或超时，请求sessionId跳转之前的页面
				MireNorApp.startTime = currentTime;
				CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeSessionCookie();
				requestSession(activity, wv, url);
			} else {
				// 未登录，或刚请求过session仍然过期
				redirectToLogin(activity);
			}
			return true;
		}
		return false;
	}

	static void redirectToLogin(Activity activity) {
		activity.runOnUiThread(new LoginRedirectTask(activity));
	}

	@SuppressWarnings("deprecation")
	private static void requestSession(Activity activity, WebView wv, String url) {
		// One request queue serves every refresh.
		if (queue == null) {
			queue = Volley.newRequestQueue(activity);
		}
		// Missing values come back as empty strings and are still sent.
		final String userId = SharedPrefs.getString(activity, PrefKeys.USER_ID);
		final String token = SharedPrefs.getString(activity, PrefKeys.USER_TOKEN);

		request = new SessionRequest(Request.Method.POST, ApiUrls.NEW_SESSION_URL, new SessionResponseListener(activity, wv, url),
				new SessionErrorListener(activity, activity), userId, token);

		queue.add(request);
	}
}
