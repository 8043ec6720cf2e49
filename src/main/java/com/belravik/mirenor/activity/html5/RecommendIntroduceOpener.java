/*
 * Runnable that opens HTML5RecommendIntroduceActivity for a tapped introduce link. It passes the
 * URL and a fixed title as extras.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

class RecommendIntroduceOpener implements Runnable {
	final RecommendWebClient webClient;
	final String url;

	RecommendIntroduceOpener(RecommendWebClient webClient, String url) {
		this.webClient = webClient;
		this.url = url;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		// The launch context comes from the activity of the RecommendWebClient that posted this
		// runnable.
		intent.setClass(webClient.activity, HTML5RecommendIntroduceActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", "推荐好友");
		webClient.activity.startActivity(intent);
	}
}
