/*
 * Click listener that closes the property-borrow screen by finishing its activity.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class PropertyBorrowCloseListener implements View.OnClickListener {
	final HTML5PropertyBorrowtActivity activity;

	PropertyBorrowCloseListener(HTML5PropertyBorrowtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
