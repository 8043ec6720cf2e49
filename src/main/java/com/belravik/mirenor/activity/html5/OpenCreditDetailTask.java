/*
 * Task that starts HTML5CreditDetailActivity with the intercepted link in the "url" extra.
 * CreditListWebClient runs it on the UI thread, and the task launches from the credit list
 * activity that the client holds.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

class OpenCreditDetailTask implements Runnable {

	final CreditListWebClient client;
	final String url;
	OpenCreditDetailTask(CreditListWebClient client,String url){
		this.client=client;
		this.url=url;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setClass(client.creditListActivity,
				HTML5CreditDetailActivity.class);
		intent.putExtra("url", url);
		client.creditListActivity.startActivity(intent);
	}

}
