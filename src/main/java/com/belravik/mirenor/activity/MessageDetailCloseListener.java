/*
 * Click handler that finishes the given message detail activity, closing that screen when the
 * attached view is tapped.
 */
package com.belravik.mirenor.activity;

import android.view.View;

class MessageDetailCloseListener implements View.OnClickListener {

	final MessageDetailActivity activity;

	MessageDetailCloseListener(
			MessageDetailActivity messageDetailActivity) {
		activity = messageDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
