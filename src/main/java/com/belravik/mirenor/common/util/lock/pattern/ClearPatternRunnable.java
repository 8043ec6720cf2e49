/*
 * Wipes the drawn pattern when run; the listener posts one shared instance 2 s after a miss and
 * removes it when drawing restarts.
 */
package com.belravik.mirenor.common.util.lock.pattern;

/**
 * 出错后延迟清除绘制的图案
 *
 */
class ClearPatternRunnable implements Runnable {
	final UnlockGesturePasswordActivity activity;
	ClearPatternRunnable(UnlockGesturePasswordActivity gesturePasswordActivity) {
        this.activity = gesturePasswordActivity;
    }

	@Override
	public void run() {
		activity.lockPatternView.clearPattern();
	}
}
