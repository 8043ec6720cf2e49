/*
 * Click handler that closes the plan transfer screen by finishing the activity passed at
 * construction.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class InvestTransferCloseListener implements View.OnClickListener {

	private final HTML5InvestTransferActivity activity;
	
	InvestTransferCloseListener(HTML5InvestTransferActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
