package com.belravik.mirenor.common.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of open screens that register themselves.
 */
public class ActivityHelper {

	private static final List<Activity> activities = new ArrayList<Activity>();

	public static void registerActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** The status bar keeps the system's colour. */
	public static void setupStatusBar(Activity activity) {
	}
}
