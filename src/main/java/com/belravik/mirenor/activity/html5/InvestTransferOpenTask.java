/*
 * UI-thread task that opens the plan transfer screen for a URL intercepted by InvestWebClient,
 * passing the URL as the "url" extra.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class InvestTransferOpenTask implements Runnable {

	private final InvestWebClient owner;
	private final String url;
	
	InvestTransferOpenTask(InvestWebClient owner, String url) {
		this.owner = owner;
		this.url = url;
	}
	
	@Override
	public void run() {
		// Only the suffixes /4 and /2 log an event, week and month respectively. A /3 URL opens
		// the screen without one.
		if (url.endsWith("/4")) {
			MobclickAgent.onEvent(owner.activity, "invest_moneyPlan_already_weekTransferMonth");
		} else if (url.endsWith("/2")) {
			MobclickAgent.onEvent(owner.activity, "invest_moneyPlan_already_monthTransferYear");
		}
		Intent intent = new Intent();
		intent.setClass(owner.activity, HTML5InvestTransferActivity.class);
		intent.putExtra("url", url);
		owner.activity.startActivity(intent);
	}
}
