package com.belravik.mirenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three bars showing a password's strength: level 0 (weak) lights one red bar, 1 (medium) two
 * orange bars, 2 (strong) three green bars.
 */
public class PasswordSecurityLevelView extends View {

	private static final int[] LEVEL_COLORS = {Color.RED, 0xFFFF9900, 0xFF33AA33};

	private final Paint paint = new Paint();
	private int level = -1;

	public PasswordSecurityLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLevel(int level) {
		this.level = level;
		invalidate();
	}


	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth() / 3f;
		for (int i = 0; i < 3; i++) {
			paint.setColor(i <= level ? LEVEL_COLORS[level] : Color.LTGRAY);
			canvas.drawRect(i * width + 2, 0, (i + 1) * width - 2, getHeight(), paint);
		}
	}
}
