/*
 * Click listener that closes the plan invest screen by finishing the activity it holds.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class SmartInvestCloseListener implements View.OnClickListener {
	final HTML5SmartInvestActivity activity;

	SmartInvestCloseListener(HTML5SmartInvestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
