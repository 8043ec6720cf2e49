/*
 * Opens the account-info activity with the given URL under the "url" extra, then finishes the
 * result activity that owns the client, so the result page leaves the back stack.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

class OpenAccountInfoRunnable implements Runnable
{

	final CommonResultWebViewClient client;
	final String url;

	OpenAccountInfoRunnable(CommonResultWebViewClient client, String url)
	{
		this.client = client;
		this.url = url;
	}

	@Override
	public void run()
	{
		Intent intent = new Intent();
		intent.setClass(this.client.activity, HTML5AcountInfoActivity.class);
		intent.putExtra("url", this.url);
		this.client.activity.startActivity(intent);
		this.client.activity.finish();
	}

}
