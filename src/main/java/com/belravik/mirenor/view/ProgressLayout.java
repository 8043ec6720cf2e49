/*
 * A frame holding one centred spinner that starts gone. show and hide switch the whole overlay
 * between visible and gone, so a screen has to call show before it loads.
 */
package com.belravik.mirenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Loading overlay: a spinner over the screen while its content loads.
 */
public class ProgressLayout extends FrameLayout {

	public ProgressLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setVisibility(View.GONE);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
