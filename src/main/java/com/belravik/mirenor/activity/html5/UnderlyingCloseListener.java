/*
 * Click listener that closes the underlying-asset screen by finishing the activity it holds.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class UnderlyingCloseListener implements View.OnClickListener {
	final HTML5UnderlyingActivity activity;

	UnderlyingCloseListener(HTML5UnderlyingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
