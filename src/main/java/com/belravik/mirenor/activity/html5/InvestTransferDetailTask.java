/*
 * UI-thread task that moves from the transfer screen to the plan detail. It starts
 * HTML5InvestActivity with the tapped URL and finishes the transfer activity.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

class InvestTransferDetailTask implements Runnable {
	private final InvestTransferWebClient owner;
	private final String url;
	
	InvestTransferDetailTask(InvestTransferWebClient owner, String url) {
		this.owner = owner;
		this.url = url;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setClass(owner.activity, HTML5InvestActivity.class);
		intent.putExtra("url", url);
		owner.activity.startActivity(intent);
		owner.activity.finish();
	}
}
