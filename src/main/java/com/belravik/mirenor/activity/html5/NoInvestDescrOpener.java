/*
 * Runnable started from NoInvestWebClient for a plan description link. It logs a general analytics
 * event, then a period-specific one chosen by the URL's last segment, and opens
 * HTML5SmartDescrActivity with the URL.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class NoInvestDescrOpener implements Runnable {
	final NoInvestWebClient webClient;
	final String url;

	NoInvestDescrOpener(NoInvestWebClient webClient, String url) {
		this.webClient = webClient;
		this.url = url;
	}

	@Override
	public void run() {
		// 友盟统计
		MobclickAgent.onEvent(webClient.activity, "invest_moneyPlan_noInvest_detail");

		// 按周，按月，按年投资
		if (url.endsWith("/4")) {
			// Only the exact ending decides the event: ".../smart/descr/4" logs the week event,
			// and "/3" and "/2" log the other two. Any other ending, or a trailing query string,
			// logs only the general event.
			MobclickAgent.onEvent(webClient.activity, "invest_moneyPlan_noInvest_weekDetail");
		} else if (url.endsWith("/3")) {
			MobclickAgent.onEvent(webClient.activity, "invest_moneyPlan_noInvest_yearDetail");
		} else if (url.endsWith("/2")) {
			MobclickAgent.onEvent(webClient.activity, "invest_moneyPlan_noInvest_monthDetail");
		}

		Intent intent = new Intent();
		intent.setClass(webClient.activity, HTML5SmartDescrActivity.class);
		intent.putExtra("url", url);
		webClient.activity.startActivity(intent);
	}
}
