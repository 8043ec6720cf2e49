/*
 * Click listener that closes the no-invest screen by finishing the activity it holds.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class NoInvestCloseListener implements View.OnClickListener {
	final HTML5NoInvestActivity activity;

	NoInvestCloseListener(HTML5NoInvestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
