/*
 * Records in SharedPreferences which screens have shown their guide, kept as one pipe-separated
 * string of names, and answers whether a given name is in it.
 */
package com.belravik.mirenor.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class GuideUtil {

	public static final String PREF_NAME = "my_pref";

	private static final String KEY_GUIDE = "guide_activity";

	public static boolean isGuideShown(Context context, String activityName) {
		if (context != null && activityName != null && !"".equalsIgnoreCase(activityName)) {
			SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
			String activities = sp.getString(KEY_GUIDE, "");
			// The stored value starts with '|', so the first piece is empty; empty names are
			// rejected above, so that piece never matches. Matching ignores case.
			String[] activityNames = activities.split("\\|");
			for (String name : activityNames) {
				if (activityName.equalsIgnoreCase(name)) {
					return true;
				}
			}
		}
		return false;
	}

	public static void markGuideShown(Context context, String activityName) {
		if (context != null && activityName != null && !"".equalsIgnoreCase(activityName)) {
			SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
			String activities = sp.getString(KEY_GUIDE, "");
			StringBuilder sb = new StringBuilder(activities);
			// Appends even if the name is already present: "" becomes "|Main", then
			// "|Main|Detail".
			sb.append("|").append(activityName);
			sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
			sp.edit().putString(KEY_GUIDE, sb.toString()).commit();
		}
	}

}
