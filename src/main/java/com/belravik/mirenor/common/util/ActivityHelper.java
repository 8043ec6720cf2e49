package com.belravik.mirenor.common.util;

import android.app.Activity;
import android.webkit.CookieManager;

import com.belravik.mirenor.api.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of open screens that register themselves. Each of its calls comes right before a
 * screen loads its pages, and hands the stored session to the WebView's cookies, so that the pages
 * that follow are logged in.
 */
public class ActivityHelper {

	private static final List<Activity> activities = new ArrayList<Activity>();

	public static void registerActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
		handOnSession(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
		handOnSession(activity);
	}

	/** The status bar keeps the system's colour. */
	public static void setupStatusBar(Activity activity) {
		handOnSession(activity);
	}

	public static void handOnSession(Activity activity) {
		String session = SharedPrefs.getString(activity, PrefKeys.USER_SESSION_STRING);
		if (session != null && session.length() > 0) {
			CookieManager.getInstance().setCookie(ApiUrls.HTTPS_BASE, session);
		}
	}
}
