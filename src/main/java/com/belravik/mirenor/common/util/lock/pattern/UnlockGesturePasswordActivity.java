/*
 * Sets up the unlock screen. onCreate reads the two extras into entryType and closeGesture, loads
 * the shake animation, and passes this activity to the pattern, forgot-password and login
 * listeners, which can then use its package-visible fields. The screen itself only handles the
 * back key and, on destroy, stops a running timer.
 */
package com.belravik.mirenor.common.util.lock.pattern;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.BaseActivity;
import com.belravik.mirenor.common.util.lock.view.LockPatternView;

/**
 * 手势密码解锁。extra isfinish=1：解锁后返回原界面，否则进入主界面；extra closeGesture=true：解锁后关闭手势密码。
 */
public class UnlockGesturePasswordActivity extends BaseActivity {

	LockPatternView lockPatternView;
	/**
	 * Built when the activity is constructed, before onCreate has looked up any views.
	 */
	Runnable clearPatternRunnable = new ClearPatternRunnable(this);
	CountDownTimer countDownTimer;
	int wrongCount;
	TextView hintText;
	boolean closeGesture;
	int entryType;
	Animation shakeAnimation;

	@Override
	public void setupViews() {
		registerActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesture_unlock);
		// Missing extras default to 0 and false.
		entryType = getIntent().getIntExtra("isfinish", 0);
		closeGesture = getIntent().getBooleanExtra("closeGesture", false);
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		hintText = (TextView) findViewById(R.id.gesture_hint);
		lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
		lockPatternView.setOnPatternListener(new UnlockPatternListener(this));
		findViewById(R.id.gesture_forgot).setOnClickListener(new ResetPatternClickListener(this));
		findViewById(R.id.gesture_login).setOnClickListener(new LoginRedirectClickListener(this));
	}

	/** 解锁时返回键离开应用，不露出下面的界面；关闭手势密码时返回键只关闭本界面。 */
	@Override
	public void onBackPressed() {
		if (closeGesture) {
			super.onBackPressed();
		} else {
			moveTaskToBack(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer may never have been created, hence the null check. Cancelling stops its
		// pending callbacks once the screen is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}
}
