/*
 * Reacts to pattern input on the unlock screen, reading and writing state on the activity it
 * holds. A correct pattern may clear the stored lock, then leaves the screen; a miss of four or
 * more cells counts toward a limit of five and updates the red, shaking hint. Each miss schedules
 * work on the view 2 s later: a plain clear below five counted misses, otherwise the lockout.
 */
package com.belravik.mirenor.common.util.lock.pattern;

import android.content.Intent;
import android.graphics.Color;

import com.belravik.mirenor.activity.HomePageFragmentActivity;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.lock.view.LockPatternView;
import com.belravik.mirenor.view.DialogHelper;

import java.util.List;

/**
 * 手势验证界面的回调
 *
 */
class UnlockPatternListener implements LockPatternView.OnPatternListener {
	final UnlockGesturePasswordActivity activity;
	UnlockPatternListener(UnlockGesturePasswordActivity gesturePasswordActivity) {
        this.activity = gesturePasswordActivity;
    }

	@Override
	public void onPatternStart() {
		// Cancels a clear still pending from the last miss so it does not wipe the pattern now
		// being drawn.
		activity.lockPatternView.removeCallbacks(activity.clearPatternRunnable);
		resetState();
	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (pattern != null) {
            if (MireNorApp.getInstance().getLockPatternUtils().checkPattern(pattern)) {
                activity.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                // 关闭手势密码时，清除手势并记录为未开启
                if (activity.closeGesture) {
                    MireNorApp.getInstance().getLockPatternUtils().clearLock();
                    String userId = SharedPrefs.getString(activity, PrefKeys.USER_ID);
                    // Same per-user key as the reset and fifth-miss paths: the user id with
                    // GESTURE_IS_OPEN appended.
                    StringBuffer stringBuffer = new StringBuffer(userId).append(PrefKeys.GESTURE_IS_OPEN);
                    SharedPrefs.putInt(activity, stringBuffer.toString(), 0);
                }
                // entryType 为 1 时直接关闭，否则进入主界面
                if (activity.entryType == 1) {
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, HomePageFragmentActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else {
                activity.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                // 在输入不到4位的密码得时候，提醒用户
                if (pattern.size() >= 4) {
                    activity.wrongCount++;
                    // Example: the third counted miss gives triesLeft 2, so the hint shows 5 - 2 =
                    // 3; the first and second misses (4 and 3 left) get the generic message,
                    // chosen by closeGesture; once wrongCount passes 5, triesLeft is negative and
                    // the hint is left untouched.
                    int triesLeft = 5 - activity.wrongCount;
                    // 错误次数未超过5次时更新提示，满5次要求重新登录
                    if (triesLeft >= 0) {
                        if (triesLeft == 0) {
                            activity.hintText.setText("\u60a8\u5df2\u7ecf\u8f93\u95195\u6b21\u5566~");
                            // At the fifth miss the stored lock and the open flag are cleared
                            // before the dialog appears, so its button only has to leave the
                            // screen.
                            MireNorApp.getInstance().getLockPatternUtils().clearLock();
                            String userId = SharedPrefs.getString(activity, PrefKeys.USER_ID);
                            StringBuffer stringBuffer = new StringBuffer(userId).append(PrefKeys.GESTURE_IS_OPEN);
                            SharedPrefs.putInt(activity, stringBuffer.toString(), 0);
                            DialogHelper.showDialog(activity, "\u63d0\u793a",
                                    "\u4f60\u5df2\u7ecf\u8fde\u7eed5\u6b21\u8f93\u9519\u624b\u52bf\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55!", true, "", "", "\u786e\u5b9a",
                                    null, null, new DialogDismissListener(UnlockPatternListener.this));
                        } else {
                            if (triesLeft <= 2 && triesLeft > 0) {
                                activity.hintText.setText("\u60a8\u5df2\u7ecf\u8f93\u9519" + (5 - triesLeft) + "\u6b21\u5566~");
                            } else {
                                if (!activity.closeGesture) {
                                    activity.hintText.setText("\u624b\u52bf\u5bc6\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\u54e6!");
                                } else {
                                    activity.hintText.setText("\u786e\u8ba4\u624b\u52bf\u5bc6\u7801\u6b63\u786e\u624d\u80fd\u5173\u95ed\u54e6\uff01");
                                }
                            }
                        }
                        // Red text and the shake apply to each counted miss up to the fifth.
                        activity.hintText.setTextColor(Color.RED);
                        activity.hintText.startAnimation(activity.shakeAnimation);
                    }
                } else {
                    // Short patterns are not counted but still get the delayed clear below.
                    activity.showToast("\u8f93\u5165\u957f\u5ea6\u4e0d\u591f\uff0c\u8bf7\u91cd\u8bd5");
                }
                // From the fifth miss on, the wrong pattern stays shown behind the dialog for 2 s,
                // then input is locked out for 30 s.
                if (activity.wrongCount < 5) {
                    // Posts the shared runnable so onPatternStart and onPatternCleared can remove
                    // it by identity.
                    activity.lockPatternView.postDelayed(activity.clearPatternRunnable, 2000L);
                } else {
                    // A new runnable each time, so the removeCallbacks calls here never cancel it.
                    activity.lockPatternView.postDelayed(new CountdownStartRunnable(activity), 2000L);
                }
            }
        }
	} 

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
	}

	@Override
	public void onPatternCleared() {
		// A cleared view has nothing left to wipe, so the pending clear is dropped.
		activity.lockPatternView.removeCallbacks(activity.clearPatternRunnable);
	}

	private void resetState() {
	}
}
