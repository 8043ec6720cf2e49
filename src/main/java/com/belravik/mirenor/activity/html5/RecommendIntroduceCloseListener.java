/*
 * Click listener that closes the recommend-introduce screen by calling finish on its activity.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class RecommendIntroduceCloseListener implements View.OnClickListener {
	final HTML5RecommendIntroduceActivity activity;

	RecommendIntroduceCloseListener(HTML5RecommendIntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
