/*
 * Task that opens HTML5DetailActivity for a borrow detail link, passing the link as the "url"
 * extra. CreditListWebClient posts it to the UI thread through runOnUiThread, and the credit list
 * activity that the client holds is used as both context and launcher.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

class OpenBorrowDetailTask implements Runnable {

	final CreditListWebClient client;
	final String url;
	OpenBorrowDetailTask(CreditListWebClient client,String url){
		this.client=client;
		this.url=url;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setClass(client.creditListActivity,
				HTML5DetailActivity.class);
		intent.putExtra("url", url);
		client.creditListActivity.startActivity(intent);
	}

}
