/*
 * Click handler that closes the borrow screen by finishing the activity passed at construction.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class MyBorrowCloseListener implements View.OnClickListener {

	private final HTML5MyBorrowActivity activity;
	
	MyBorrowCloseListener(HTML5MyBorrowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
