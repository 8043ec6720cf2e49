/*
 * UI-thread task that opens the purchase record screen for a plan URL intercepted by
 * InvestWebClient.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class InvestRecordOpenTask implements Runnable {

	private final InvestWebClient owner;
	private final String url;
	
	InvestRecordOpenTask(InvestWebClient owner, String url) {
		this.owner = owner;
		this.url = url;
	}
	
	@Override
	public void run() {
		// The URL's suffix picks the analytics event: /4/1 logs week, /2/1 logs month and /3/1
		// logs year. Any other suffix logs nothing but still opens the screen.
		if (url.endsWith("/4/1")) {
			MobclickAgent.onEvent(owner.activity, "invest_moneyPlan_already_weekRecord");
		} else if (url.endsWith("/2/1")) {
			MobclickAgent.onEvent(owner.activity, "invest_moneyPlan_already_monthRecord");
		} else if (url.endsWith("/3/1")) {
			MobclickAgent.onEvent(owner.activity, "invest_moneyPlan_already_yearRecord");	
		}
		Intent intent = new Intent();
		intent.setClass(owner.activity, HTML5BuyRecordActivity.class);
		intent.putExtra("url", url);
		owner.activity.startActivity(intent);
	}
}
