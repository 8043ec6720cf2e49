package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class OpenInvestRecordTask implements Runnable {

	final CreditDetailWebViewClient activity;
	final String url;

	OpenInvestRecordTask(CreditDetailWebViewClient activity,String url) {
		this.activity=activity;
		this.url=url;
	}

	@Override
	public void run() {
		MobclickAgent.onEvent(activity.activity,
				"invest_scattered_projectInvestRecord");
		Intent intent = new Intent();
		intent.setClass(activity.activity, HTML5InvestRecordActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("flag", 2);
		activity.activity.startActivity(intent);
	}
	

}
