/*
 * Starts another activity by class, either with a slide animation or waiting for a result.
 */
package com.belravik.mirenor.common.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Intent帮助类
 * 
 */
public class IntentUtil {
	/***
	 * 跳转到其它Activity
	 */
	public static void launch(Activity activity, Class<?> clazz) {
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		activity.startActivity(intent);
		// Called right after startActivity so it replaces that transition's animation.
		activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	/***
	 * 跳转到其它Activity，并等待返回结果
	 */
	public static void launchForResult(Activity activity, Class<?> clazz, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		// The result comes back to the activity's onActivityResult with this requestCode.
		activity.startActivityForResult(intent, requestCode);
	}
}
