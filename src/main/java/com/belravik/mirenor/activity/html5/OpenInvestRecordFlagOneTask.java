/*
 * Task that opens HTML5InvestRecordActivity for "/invest/record" links from DetailWebClient. It
 * logs the "invest_scattered_projectInvestRecord" analytics event first, then starts the screen
 * with the link and flag 1 from the detail activity.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class OpenInvestRecordFlagOneTask implements Runnable {

	final DetailWebClient client;
	final String url;
	OpenInvestRecordFlagOneTask(DetailWebClient client,String url){
		this.client=client;
		this.url=url;
	}

	@Override
	public void run() {
		MobclickAgent.onEvent(client.activity,
				"invest_scattered_projectInvestRecord");
		Intent intent = new Intent();
		intent.setClass(client.activity,
				HTML5InvestRecordActivity.class);
		intent.putExtra("url", url);
		// Flag 1 separates this path from "/invest/pay/record", which opens the same screen with
		// flag 2.
		intent.putExtra("flag", 1);
		client.activity.startActivity(intent);
	}

}
