/*
 * Drives the lockout countdown: each tick writes the seconds left into the hint, and the finish
 * re-enables the view and clears the miss count.
 */
package com.belravik.mirenor.common.util.lock.pattern;

import android.graphics.Color;
import android.os.CountDownTimer;

class PatternCountdownTimer extends CountDownTimer {
	final CountdownStartRunnable parent;
	PatternCountdownTimer(CountdownStartRunnable countdownStartRunnable, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.parent = countdownStartRunnable;
	}

	@Override
	public void onFinish() {
		parent.activity.lockPatternView.setEnabled(true);
		// Resetting here means the next miss again starts from five tries left.
		parent.activity.wrongCount = 0;
	}

	@Override
	public void onTick(long time) {
		// Example: a tick at 30001 ms left gives 30 - 1 = 29; below 2000 ms the result is 0 or
		// less and the white default hint returns.
		int secondsLeft = (int) (time / 1000) - 1;
		if (secondsLeft > 0) {
			parent.activity.hintText.setText(secondsLeft + " \u79d2\u540e\u91cd\u8bd5");
		} else {
			parent.activity.hintText.setText("\u8bf7\u7ed8\u5236\u624b\u52bf\u5bc6\u7801");
			parent.activity.hintText.setTextColor(Color.WHITE);
		}
	}

}
