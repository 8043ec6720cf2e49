package com.belravik.mirenor.activity;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * The page above shrinks to 3/4 of its size as the menu opens.
 */
class SlidingMenuShrinkTransformer implements SlidingMenu.CanvasTransformer {

	final HomePageFragmentActivity activity;

	SlidingMenuShrinkTransformer(HomePageFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
		float scale = 1f - 0.25f * percentOpen;
		canvas.scale(scale, scale, 0, canvas.getHeight() / 2);
	}
}
