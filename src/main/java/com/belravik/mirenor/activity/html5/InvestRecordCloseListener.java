/*
 * Click handler that closes the invest record screen by finishing the activity passed at
 * construction.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class InvestRecordCloseListener implements View.OnClickListener {

	private final HTML5InvestRecordActivity activity;
	
	InvestRecordCloseListener(HTML5InvestRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
