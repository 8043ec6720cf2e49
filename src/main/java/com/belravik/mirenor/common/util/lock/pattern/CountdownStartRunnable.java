/*
 * Starts the lockout after a fifth miss by wiping and disabling the pattern view, then storing and
 * starting a timer that re-enables it.
 */
package com.belravik.mirenor.common.util.lock.pattern;

class CountdownStartRunnable implements Runnable {
	final UnlockGesturePasswordActivity activity;
	CountdownStartRunnable(UnlockGesturePasswordActivity gesturePasswordActivity) {
        this.activity = gesturePasswordActivity;
    }
	@Override
	public void run() {
		activity.lockPatternView.clearPattern();
        activity.lockPatternView.setEnabled(false);
        // Passes itself so the timer reaches the activity through parent.activity.
        activity.countDownTimer = new PatternCountdownTimer(this, 30001L, 1000L);
        activity.countDownTimer.start();
	}

}
