package com.belravik.mirenor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.belravik.mirenor.R;

import java.util.HashMap;
import java.util.Map;

/**
 * SMS code button. start() counts down 60 seconds ("{n}" + suffix, disabled), then shows the retry
 * text again. By default a click starts the countdown before the screen's own listener runs;
 * with app:autoStart="false" only start() does, once the server has sent the code.
 */
public class TimeButton extends Button implements View.OnClickListener {

	private static final long COUNTDOWN_MILLIS = 60 * 1000;

	/** Countdown end times by view id, so a screen created again resumes the countdown. */
	private static final Map<Integer, Long> endTimes = new HashMap<Integer, Long>();

	private final boolean autoStart;
	private String suffixText = "s";
	private String retryText = "获取验证码";
	private OnClickListener clickListener;
	private CountDownTimer countDownTimer;

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TimeButton);
		autoStart = array.getBoolean(R.styleable.TimeButton_autoStart, true);
		array.recycle();
	}

	/** On a screen created again, resumes a countdown that has not ended yet. */
	public void restoreState(Bundle savedInstanceState) {
		Long end = endTimes.get(getId());
		if (savedInstanceState != null && end != null && end > SystemClock.elapsedRealtime()) {
			countDown(end - SystemClock.elapsedRealtime());
		}
	}

	public TimeButton setSuffixText(String suffixText) {
		this.suffixText = suffixText;
		return this;
	}

	/** The text shown while no countdown runs. */
	public TimeButton setRetryText(String retryText) {
		this.retryText = retryText;
		if (countDownTimer == null) {
			setText(retryText);
		}
		return this;
	}

	public void start() {
		countDown(COUNTDOWN_MILLIS);
	}

	private void countDown(long millis) {
		endTimes.put(getId(), SystemClock.elapsedRealtime() + millis);
		setEnabled(false);
		setText(millis / 1000 + suffixText);
		countDownTimer = new CountDownTimer(millis, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				setText((millisUntilFinished + 999) / 1000 + suffixText);
			}

			@Override
			public void onFinish() {
				countDownTimer = null;
				setEnabled(true);
				setText(retryText);
			}
		}.start();
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		clickListener = listener;
		super.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (autoStart) {
			start();
		}
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}
}
