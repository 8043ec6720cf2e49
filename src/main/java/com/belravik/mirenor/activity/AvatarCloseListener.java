/*
 * Click handler that closes the avatar screen it was built with by finishing that activity.
 */
package com.belravik.mirenor.activity;

import android.view.View;

class AvatarCloseListener implements View.OnClickListener {

	final AvatarActivity activity;

	AvatarCloseListener(AvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
