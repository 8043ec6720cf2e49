/*
 * Click listener that closes the recommend screen by finishing the activity it holds.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class RecommendCloseListener implements View.OnClickListener {
	final HTML5RecommendActivity activity;

	RecommendCloseListener(HTML5RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
