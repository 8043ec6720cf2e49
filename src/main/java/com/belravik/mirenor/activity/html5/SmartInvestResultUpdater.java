/*
 * Runnable posted from onPageStarted when the success page begins loading. It sets the title to
 * the result text and hides both the client's image view and the activity's right-hand text. It
 * runs on the UI thread because it changes views.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class SmartInvestResultUpdater implements Runnable {
	final SmartInvestWebClient webClient;

	SmartInvestResultUpdater(SmartInvestWebClient webClient) {
		this.webClient = webClient;
	}

	@Override
	public void run() {
		webClient.activity.titleView.setText("结果");
		webClient.imageView.setVisibility(View.GONE);
		webClient.activity.rightText.setVisibility(View.GONE);
	}
}
