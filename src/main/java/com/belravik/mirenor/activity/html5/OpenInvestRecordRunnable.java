/*
 * Records an analytics event, then opens the invest-record activity with the page URL under "url"
 * and an integer "flag" of 3. The credit detail activity stays open beneath it.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class OpenInvestRecordRunnable implements Runnable
{

	final CreditDetailWebViewClient client;
	final String url;

	OpenInvestRecordRunnable(CreditDetailWebViewClient client, String url)
	{
		this.client = client;
		this.url = url;
	}

	@Override
	public void run()
	{
		// 散标投资 项目详情 投资记录
		MobclickAgent.onEvent(this.client.activity, "invest_scattered_projectInvestRecord");
		Intent intent = new Intent();
		intent.setClass(this.client.activity, HTML5InvestRecordActivity.class);
		intent.putExtra("url", this.url);
		intent.putExtra("flag", 3);
		this.client.activity.startActivity(intent);
	}

}
