/*
 * Task that records the "invest_scattered_projectInvest" event in Umeng analytics and then starts
 * HTML5InvestIndexActivity, passing the link as the "url" extra. It reads the activity from the
 * CreditDetailWebViewClient given to it and uses that activity as both context and launcher.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class OpenInvestIndexTask implements Runnable {

	final CreditDetailWebViewClient client;
	final String url;

	OpenInvestIndexTask(CreditDetailWebViewClient client,String url) {
		this.client=client;
		this.url=url;
	}

	@Override
	public void run() {
		MobclickAgent.onEvent(client.activity,
				"invest_scattered_projectInvest");
		Intent intent = new Intent();
		intent.setClass(client.activity, HTML5InvestIndexActivity.class);
		intent.putExtra("url", url);
		client.activity.startActivity(intent);
	}
	

}
