package com.belravik.mirenor.common.util;

import android.app.Activity;
import android.webkit.CookieManager;

import com.belravik.mirenor.api.ApiUrls;

/**
 * Hands the stored session to the WebView's cookies.
 */
public class ActivityHelper {

	/** Called before a screen loads its pages, so the pages that follow are logged in. */
	public static void registerActivity(Activity activity) {
		String session = SharedPrefs.getString(activity, PrefKeys.USER_SESSION_STRING);
		if (session != null && session.length() > 0) {
			CookieManager.getInstance().setCookie(ApiUrls.HTTPS_BASE, session);
		}
	}
}
