/*
 * Task that logs the "invest_scattered_projectInvestRecord" analytics event and then starts
 * HTML5InvestRecordActivity with the given link and flag 2. The activity comes from the
 * CreditDetailWebViewClient held by the task, which serves as both context and launcher.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class OpenInvestRecordTask implements Runnable {

	final CreditDetailWebViewClient client;
	final String url;

	OpenInvestRecordTask(CreditDetailWebViewClient client,String url) {
		this.client=client;
		this.url=url;
	}

	@Override
	public void run() {
		MobclickAgent.onEvent(client.activity,
				"invest_scattered_projectInvestRecord");
		Intent intent = new Intent();
		intent.setClass(client.activity, HTML5InvestRecordActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("flag", 2);
		client.activity.startActivity(intent);
	}
	

}
