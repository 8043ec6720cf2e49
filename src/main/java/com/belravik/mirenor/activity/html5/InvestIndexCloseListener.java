/*
 * Click handler that closes the invest index screen by finishing the activity passed at
 * construction.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class InvestIndexCloseListener implements View.OnClickListener {

	private final HTML5InvestIndexActivity activity;
	
	InvestIndexCloseListener(HTML5InvestIndexActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
