/*
 * Click listener that finishes the HTML5FundRecordActivity it was given when its view is clicked.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class FundRecordFinishListener implements View.OnClickListener {
	final HTML5FundRecordActivity activity;
	FundRecordFinishListener(HTML5FundRecordActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
