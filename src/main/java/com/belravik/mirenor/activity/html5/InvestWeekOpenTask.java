/*
 * UI-thread task that opens HTML5SmartInvestActivity for an intercepted investIndex URL, logging
 * analytics first.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class InvestWeekOpenTask implements Runnable {

	private final InvestWebClient owner;
	private final String url;
	
	InvestWeekOpenTask(InvestWebClient owner, String url) {
		this.owner = owner;
		this.url = url;
	}
	
	@Override
	public void run() {
		// A general invest event is always logged. A /4, /2 or /3 suffix adds the week, month or
		// year event; for example, .../smart/investIndex/2 logs both the general and the month
		// events.
		MobclickAgent.onEvent(owner.activity, "invest_moneyPlan_already_invest");
		if  (url.endsWith("/4")) {
			MobclickAgent.onEvent(owner.activity, "invest_moneyPlan_already_weekInvest");
		} else if (url.endsWith("/2")) {
			MobclickAgent.onEvent(owner.activity, "invest_moneyPlan_already_monthInvest");
		} else if (url.endsWith("/3")) {
			MobclickAgent.onEvent(owner.activity, "invest_moneyPlan_already_yearInvest");
		}
		Intent intent = new Intent();
		intent.setClass(owner.activity, HTML5SmartInvestActivity.class);
		intent.putExtra("url", url);
		owner.activity.startActivity(intent);
	}
}
