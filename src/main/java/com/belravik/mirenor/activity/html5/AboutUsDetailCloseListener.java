/*
 * Click listener that closes the about-us detail screen by calling finish on the activity it was
 * given at construction.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class AboutUsDetailCloseListener implements View.OnClickListener {
	final HTML5AboutUsDetailActivity activity;

	AboutUsDetailCloseListener(HTML5AboutUsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
