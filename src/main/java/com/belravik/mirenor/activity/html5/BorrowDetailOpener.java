/*
 * Runnable that starts HTML5DetailActivity for a borrow-detail link and passes the tapped URL
 * along as the "url" extra.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

class BorrowDetailOpener implements Runnable {
	final PropertyBorrowWebClient webClient;
	final String url;

	BorrowDetailOpener(PropertyBorrowWebClient webClient, String url) {
		this.webClient = webClient;
		this.url = url;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		// The activity held by the creating web client serves as the launch context, so the
		// runnable depends on that client's activity.
		intent.setClass(webClient.activity, HTML5DetailActivity.class);
		intent.putExtra("url", url);
		webClient.activity.startActivity(intent);
	}
}
