/*
 * Records an analytics event, then opens the detail activity for the tapped list item with its URL
 * under the "url" extra. The list activity stays open, so back returns to the list.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class OpenDetailRunnable implements Runnable
{

	final UnderlyingWebViewClient client;
	final String url;

	OpenDetailRunnable(UnderlyingWebViewClient client, String url)
	{
		this.client = client;
		this.url = url;
	}

	@Override
	public void run()
	{
		// 散标投资 项目详情
		MobclickAgent.onEvent(this.client.activity, "invest_scattered_detail");
		Intent intent = new Intent();
		intent.setClass(this.client.activity, HTML5DetailActivity.class);
		intent.putExtra("url", this.url);
		this.client.activity.startActivity(intent);
	}

}
