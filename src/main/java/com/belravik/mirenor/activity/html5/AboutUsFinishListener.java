/*
 * Click listener that closes the HTML5AboutUsActivity it was built with by calling finish() on it,
 * whichever view was tapped.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class AboutUsFinishListener implements View.OnClickListener{
	final HTML5AboutUsActivity activity;
	AboutUsFinishListener(HTML5AboutUsActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
	
}
