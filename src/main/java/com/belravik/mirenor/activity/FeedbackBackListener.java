/*
 * The feedback screen's back button: a tap finishes the activity and does nothing else.
 */
package com.belravik.mirenor.activity;

import android.view.View;

class FeedbackBackListener implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackBackListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
