package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class OpenInvestIndexTask implements Runnable {

	final CreditDetailWebViewClient activity;
	final String url;

	OpenInvestIndexTask(CreditDetailWebViewClient activity,String url) {
		this.activity=activity;
		this.url=url;
	}

	@Override
	public void run() {
		MobclickAgent.onEvent(activity.activity,
				"invest_scattered_projectInvest");
		Intent intent = new Intent();
		intent.setClass(activity.activity, HTML5InvestIndexActivity.class);
		intent.putExtra("url", url);
		activity.activity.startActivity(intent);
	}
	

}
