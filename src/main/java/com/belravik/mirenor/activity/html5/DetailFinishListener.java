/*
 * Click listener that finishes its HTML5DetailActivity whenever the view it is attached to is
 * clicked.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class DetailFinishListener implements View.OnClickListener {


	final HTML5DetailActivity activity;

	DetailFinishListener(HTML5DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
