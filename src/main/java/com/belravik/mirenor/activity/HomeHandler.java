package com.belravik.mirenor.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Messages to the home screen: 2 follows a logout (the red dot goes and the home page shows),
 * 3 shows the home page.
 */
class HomeHandler extends Handler {

	final HomePageFragmentActivity activity;

	HomeHandler(HomePageFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A home screen that is gone no longer takes fragments.
		if (activity.isDestroyed()) {
			return;
		}
		switch (msg.what) {
		case 2:
			activity.redDot.setVisibility(View.GONE);
			activity.onComplete();
			break;
		case 3:
			activity.onComplete();
			break;
		}
	}
}
