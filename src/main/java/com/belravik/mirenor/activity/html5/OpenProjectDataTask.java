/*
 * Task that handles "params/" links from DetailWebClient. It logs the
 * "invest_scattered_projectDetail" analytics event, then starts HTML5ProjectDataActivity with the
 * link in the "url" extra, using the client's detail activity.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class OpenProjectDataTask implements Runnable {

	final DetailWebClient client;
	final String url;
	OpenProjectDataTask(DetailWebClient client,String url){
		this.client=client;
		this.url=url;
	}

	@Override
	public void run() {
		MobclickAgent.onEvent(client.activity,
				"invest_scattered_projectDetail");
		Intent intent = new Intent();
		intent.setClass(client.activity, HTML5ProjectDataActivity.class);
		intent.putExtra("url", url);
		client.activity.startActivity(intent);
	}

}
