/*
 * Click listener that closes its HTML5CreditListActivity by calling finish(); the clicked view is
 * ignored, so it can be attached to any button.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class CreditListFinishListener implements View.OnClickListener {

	final HTML5CreditListActivity activity;

	CreditListFinishListener(HTML5CreditListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
	
}
