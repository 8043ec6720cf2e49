package com.belravik.mirenor.view;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the circle for each progress step.
 */
class ProgressHandler extends Handler {

	final CircleProgressBar view;

	ProgressHandler(CircleProgressBar view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		view.postRefresh();
	}
}
