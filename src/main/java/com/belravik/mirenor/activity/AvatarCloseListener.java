package com.belravik.mirenor.activity;

import android.view.View;

/**
 * Closes the avatar activity when the view is clicked.
 */
class AvatarCloseListener implements View.OnClickListener {

	final AvatarActivity activity;

	AvatarCloseListener(com.belravik.mirenor.activity.AvatarActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
