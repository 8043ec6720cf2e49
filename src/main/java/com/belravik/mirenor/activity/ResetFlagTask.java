package com.belravik.mirenor.activity;

import java.util.TimerTask;

/**
 * Ends the 2 s window after the first back press.
 */
class ResetFlagTask extends TimerTask {

	final HomePageFragmentActivity activity;

	ResetFlagTask(HomePageFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HomePageFragmentActivity.exitPending = false;
	}
}
