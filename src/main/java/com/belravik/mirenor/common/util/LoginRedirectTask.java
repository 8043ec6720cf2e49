/*
 * Runnable run on the UI thread that tells the user the login is missing or expired, clears the
 * stored user data and opens the login screen.
 */
package com.belravik.mirenor.common.util;

import android.app.Activity;
import android.content.Intent;

import com.belravik.mirenor.activity.login.LoginActivity;
import com.belravik.mirenor.app.MireNorApp;

final class LoginRedirectTask implements Runnable {
	final Activity activity;

	LoginRedirectTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ToastUtil.showToast(activity, "用户未登录、或登录过期，请登录！");
		MireNorApp.clearUserData();
		Intent intent = new Intent();
		// 跳转到登录页
		intent.setClass(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
}
