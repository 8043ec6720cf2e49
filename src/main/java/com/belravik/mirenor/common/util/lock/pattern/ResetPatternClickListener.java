/*
 * Resets the gesture lock from a button tap with no pattern check: it shows a toast, clears the
 * stored lock, writes 0 under the per-user open flag, then calls clearLoginAndRedirect and
 * finishes the screen.
 */
package com.belravik.mirenor.common.util.lock.pattern;

import android.view.View;
import android.view.View.OnClickListener;

import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;

/**
 * 重置手势密码，并返回登录页面。
 *
 */
class ResetPatternClickListener implements OnClickListener {
	final UnlockGesturePasswordActivity activity;
	ResetPatternClickListener(UnlockGesturePasswordActivity gesturePasswordActivity) {
        this.activity = gesturePasswordActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showToast("\u624b\u52bf\u5bc6\u7801\u5df2\u91cd\u7f6e\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55!");
        MireNorApp.getInstance().getLockPatternUtils().clearLock();
        String userId = SharedPrefs.getString(activity, PrefKeys.USER_ID);
        // The key is the stored user id followed by GESTURE_IS_OPEN; a null id would make the
        // StringBuffer constructor throw NullPointerException.
        StringBuffer stringBuffer = new StringBuffer(userId).append(PrefKeys.GESTURE_IS_OPEN);
        SharedPrefs.putInt(activity, stringBuffer.toString(), 0);
        MireNorApp.clearLoginAndRedirect(activity);
        activity.finish();
    }
}
