/*
 * Opens the investment-index activity with the tapped URL under the "url" extra, then finishes the
 * coupon activity whose client created this runnable.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

class OpenInvestIndexRunnable implements Runnable
{

	final CouponWebViewClient client;
	final String url;

	OpenInvestIndexRunnable(CouponWebViewClient client, String url)
	{
		this.client = client;
		this.url = url;
	}

	@Override
	public void run()
	{
		Intent intent = new Intent(this.client.activity,
				HTML5InvestIndexActivity.class);
		intent.putExtra("url", this.url);
		client.activity.startActivity(intent);
		client.activity.finish();
	}

}
