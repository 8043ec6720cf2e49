/*
 * Draws a bar in the platform's horizontal progress style, then writes the progress value with a
 * percent sign centred over it. That text reads as a percentage only while the maximum is 100.
 */
package com.belravik.mirenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar with its percentage written over it.
 */
public class NumberProgressBar extends ProgressBar {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		// Scaling 12 by the display density keeps the text the same physical size on any screen.
		paint.setTextSize(12 * getResources().getDisplayMetrics().density);
		paint.setColor(Color.BLACK);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		String text = getProgress() + "%";
		// Ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
		// the glyphs' middle sits on the bar's middle.
		canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2,
				getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
	}
}
