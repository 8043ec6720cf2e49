/*
 * Runnable started from NoInvestWebClient for an invest-now link. It logs the invest event, adds a
 * period event picked from the URL ending, and opens HTML5SmartInvestActivity with the URL.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class NoInvestInvestOpener implements Runnable {
	final NoInvestWebClient webClient;
	final String url;

	NoInvestInvestOpener(NoInvestWebClient webClient, String url) {
		this.webClient = webClient;
		this.url = url;
	}

	@Override
	public void run() {
		// 理财计划立即投资统计
		MobclickAgent.onEvent(webClient.activity, "invest_moneyPlan_noInvest_invest");

		// 按周，按月，按年投资
		if (url.endsWith("/4")) {
			// The suffix test is exact, so ".../smart/investIndex/2" logs the month event. A URL
			// ending "/1", or one carrying parameters after the number, gets only the general
			// event logged above.
			MobclickAgent.onEvent(webClient.activity, "invest_moneyPlan_noInvest_weekInvest");
		} else if (url.endsWith("/3")) {
			MobclickAgent.onEvent(webClient.activity, "invest_moneyPlan_noInvest_yearInvest");
		} else if (url.endsWith("/2")) {
			MobclickAgent.onEvent(webClient.activity, "invest_moneyPlan_noInvest_monthInvest");
		}

		Intent intent = new Intent();
		intent.setClass(webClient.activity, HTML5SmartInvestActivity.class);
		intent.putExtra("url", url);
		webClient.activity.startActivity(intent);
	}
}
