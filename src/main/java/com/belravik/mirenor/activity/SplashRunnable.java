/*
 * Splash step that waits two seconds, then opens the guide pages, the gesture unlock screen or the
 * home screen, and finishes the splash activity so it is not left behind.
 */
package com.belravik.mirenor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.lock.pattern.UnlockGesturePasswordActivity;

class SplashRunnable implements Runnable {

	final LoadActivity activity;

	SplashRunnable(LoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// An interrupted sleep is only logged, and navigation still goes ahead.
			Thread.sleep(2000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// 读取是否需要显示引导界面，需要则进入引导界面，否则直接进入主界面
		SharedPreferences preferences = activity.getSharedPreferences(
				"GuideOpen", Context.MODE_PRIVATE);
		// With no stored value the default true sends the user to the guide.
		boolean showGuide = preferences.getBoolean(PrefKeys.USER_LOGIN_FLAG, true);
		if (showGuide) {
			// 显示引导页面
			Intent intent = new Intent(activity, GuideViewPageActivity.class);
			activity.startActivity(intent);

			activity.finish();
		} else {
			boolean isLogin = SharedPrefs.getBoolean(activity,
					PrefKeys.USER_IS_LOGIN, false);
			// 获取userId
			String userId = SharedPrefs.getString(activity,
					PrefKeys.USER_ID);
			// The gesture flag is stored per user under the user id followed by GESTURE_IS_OPEN; a
			// missing value reads as -1.
			StringBuffer gestureFlag = new StringBuffer(userId);
			gestureFlag.append(PrefKeys.GESTURE_IS_OPEN);
			// 1 if the gesture lock is enabled for this user
			int flag = SharedPrefs.getInt(activity,
					gestureFlag.toString(), -1);
			Intent intent = new Intent();
			// The unlock screen needs all three: logged in, flag equal to 1 and a gesture set on
			// the app's lock view; otherwise the home screen opens.
			if (isLogin && flag == 1
					&& MireNorApp.getInstance().getLockView().isGestureSet()) {
				intent.setClass(activity, UnlockGesturePasswordActivity.class);
			} else {
                intent.setClass(activity, HomePageFragmentActivity.class);
			}
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
