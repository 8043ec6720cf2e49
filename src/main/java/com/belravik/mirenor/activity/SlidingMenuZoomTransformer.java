/*
 * Canvas transformer for the sliding menu; the scale is applied around the canvas centre.
 */
package com.belravik.mirenor.activity;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * The menu behind grows from 3/4 to full size as it opens.
 */
class SlidingMenuZoomTransformer implements SlidingMenu.CanvasTransformer {

	final HomePageFragmentActivity activity;

	SlidingMenuZoomTransformer(HomePageFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
		// At 0 open the scale is 0.75, at 0.5 it is 0.875, and at 1 it is 1.0.
		float scale = 0.75f + 0.25f * percentOpen;
		canvas.scale(scale, scale, canvas.getWidth() / 2, canvas.getHeight() / 2);
	}
}
