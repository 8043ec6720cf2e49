/*
 * Click listener that closes the message screen by finishing the activity passed to its
 * constructor.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class MyMessageCloseListener implements View.OnClickListener {
	final HTML5MyMessgeActivity activity;

	MyMessageCloseListener(HTML5MyMessgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
