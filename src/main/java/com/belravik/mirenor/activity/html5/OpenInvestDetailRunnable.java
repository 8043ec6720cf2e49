/*
 * Opens the invest activity with the project URL under the "url" extra and finishes the result
 * activity, so back from the investment screen skips the result page.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

class OpenInvestDetailRunnable implements Runnable
{

	final CommonResultWebViewClient client;
	final String url;

	OpenInvestDetailRunnable(CommonResultWebViewClient client, String url)
	{
		this.client = client;
		this.url = url;
	}

	@Override
	public void run()
	{
		Intent intent = new Intent();
		intent.setClass(this.client.activity, HTML5InvestActivity.class);
		intent.putExtra("url", this.url);
		this.client.activity.startActivity(intent);
		this.client.activity.finish();
	}

}
