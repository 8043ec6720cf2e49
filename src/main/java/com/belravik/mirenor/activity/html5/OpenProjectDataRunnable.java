/*
 * Records an analytics event for the project-detail view, then opens the project-data activity
 * with the tapped URL under the "url" extra. The credit detail activity stays in place underneath.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class OpenProjectDataRunnable implements Runnable
{

	final CreditDetailWebViewClient client;
	final String url;

	OpenProjectDataRunnable(CreditDetailWebViewClient client, String url)
	{
		this.client = client;
		this.url = url;
	}

	@Override
	public void run()
	{
		// 散标投资 项目详情 显示详情
		MobclickAgent.onEvent(this.client.activity, "invest_scattered_projectDetail");
		Intent intent = new Intent();
		intent.setClass(this.client.activity, HTML5ProjectDataActivity.class);
		intent.putExtra("url", this.url);
		this.client.activity.startActivity(intent);
	}

}
