/*
 * Runnable for the plan detail link reached from the invest page. It logs the invest-success
 * analytics event, opens HTML5InvestActivity with the URL, and then finishes the invest activity.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class SmartInvestDetailOpener implements Runnable {
	final SmartInvestWebClient webClient;
	final String url;

	SmartInvestDetailOpener(SmartInvestWebClient webClient, String url) {
		this.webClient = webClient;
		this.url = url;
	}

	@Override
	public void run() {
		// 理财计划投资成功次数
		MobclickAgent.onEvent(webClient.activity, "invest_moneyPlan_investSuccess");

		Intent intent = new Intent();
		intent.setClass(webClient.activity, HTML5InvestActivity.class);
		intent.putExtra("url", url);
		webClient.activity.startActivity(intent);
		// Finishing after the start request removes the invest screen, so going back from the new
		// screen skips it.
		webClient.activity.finish();
	}
}
