/*
 * Click handler for the guide overlay laid over the home screen.
 */
package com.belravik.mirenor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belravik.mirenor.common.util.GuideUtil;

/**
 * A tap on the first-run overlay removes it and records it as shown.
 */
class GuideDismissClickListener implements View.OnClickListener {

	final HomePageFragmentActivity activity;
	final FrameLayout parent;
	final ImageView overlay;

	GuideDismissClickListener(HomePageFragmentActivity activity, FrameLayout parent, ImageView overlay) {
		this.activity = activity;
		this.parent = parent;
		this.overlay = overlay;
	}

	@Override
	public void onClick(View v) {
		parent.removeView(overlay);
		// The key is the activity's runtime class name, so each screen class keeps its own shown
		// flag, and a subclass would get a separate key.
		GuideUtil.markGuideShown(activity, activity.getClass().getName());
	}
}
