/*
 * Lets the user leave the pattern screen by a tap: it calls clearLoginAndRedirect with the
 * activity, then finishes that activity.
 */
package com.belravik.mirenor.common.util.lock.pattern;

import android.view.View;
import android.view.View.OnClickListener;

import com.belravik.mirenor.app.MireNorApp;

/**
 * 用户主动点击登陆按钮时，直接进入登陆页面
 *
 */
class LoginRedirectClickListener implements OnClickListener {
	final UnlockGesturePasswordActivity activity;
	LoginRedirectClickListener(UnlockGesturePasswordActivity gesturePasswordActivity) {
        this.activity = gesturePasswordActivity;
    }
	@Override
	public void onClick(View v) {
		MireNorApp.clearLoginAndRedirect(activity);
		// Finishing after the redirect call takes the unlock screen off the back stack.
		activity.finish();
	}
}
