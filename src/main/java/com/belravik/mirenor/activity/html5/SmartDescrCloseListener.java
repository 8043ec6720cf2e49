/*
 * Click listener that closes the plan description screen by finishing its activity.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class SmartDescrCloseListener implements View.OnClickListener {
	final HTML5SmartDescrActivity activity;

	SmartDescrCloseListener(HTML5SmartDescrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
