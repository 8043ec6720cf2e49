/*
 * Click handler that closes the invest screen by finishing the activity passed at construction.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class InvestCloseListener implements View.OnClickListener {

	private final HTML5InvestActivity activity;
	
	InvestCloseListener(HTML5InvestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
