/*
 * Click handler that closes the help screen by finishing the activity it was given at
 * construction.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class HelpCommonCloseListener implements View.OnClickListener {

	private final HTML5HelpCommonActivity activity;

	HelpCommonCloseListener(HTML5HelpCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
