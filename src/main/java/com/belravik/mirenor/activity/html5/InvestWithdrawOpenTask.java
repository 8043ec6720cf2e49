/*
 * UI-thread task that opens HTML5WithdrawActivity for an intercepted withdrawIndex URL, passing
 * the URL as the "url" extra.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class InvestWithdrawOpenTask implements Runnable {

	private final InvestWebClient owner;
	private final String url;
	
	InvestWithdrawOpenTask(InvestWebClient owner, String url) {
		this.owner = owner;
		this.url = url;
	}
	
	@Override
	public void run() {
		// The suffix picks the event: /4 logs week, /2 logs month and /3 logs year. Any other URL
		// opens the screen without logging an event.
		if (url.endsWith("/4")) {
			MobclickAgent.onEvent(owner.activity, "invest_moneyPlan_already_weekWithdraw");
		} else if (url.endsWith("/2")) {
			MobclickAgent.onEvent(owner.activity, "invest_moneyPlan_already_monthWithdraw");
		} else if (url.endsWith("/3")) {			
			MobclickAgent.onEvent(owner.activity, "invest_moneyPlan_already_yearWithdraw");
		}
		Intent intent = new Intent();
		intent.setClass(owner.activity, HTML5WithdrawActivity.class);
		intent.putExtra("url", url);
		owner.activity.startActivity(intent);
	}
}
