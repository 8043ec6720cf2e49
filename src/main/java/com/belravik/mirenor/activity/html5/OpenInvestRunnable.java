/*
 * Opens the invest activity for a project-detail URL tapped in the withdraw page, passing the URL
 * under the "url" extra. The withdraw activity is left running.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

class OpenInvestRunnable implements Runnable
{

	final WithdrawWebViewClient client;
	final String url;

	OpenInvestRunnable(WithdrawWebViewClient client, String url)
	{
		this.client = client;
		this.url = url;
	}

	@Override
	public void run()
	{
		// 新建意图
		Intent intent = new Intent();
		// 设置意图发起的类，目标类
		intent.setClass(this.client.activity, HTML5InvestActivity.class);
		// 将给定的键值对插入到意图的内存中
		intent.putExtra("url", this.url);
		// 启动意图
		this.client.activity.startActivity(intent);
	}

}
