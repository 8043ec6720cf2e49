/*
 * Submit button of the feedback screen; a tap hands off to the activity's submitFeedback.
 */
package com.belravik.mirenor.activity;

import android.view.View;

class FeedbackSubmitListener implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitFeedback();
	}
}
