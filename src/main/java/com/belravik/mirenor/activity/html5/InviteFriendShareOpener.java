/*
 * Runnable for the invite-friend link: it records an analytics event and then opens the social
 * share screen with the tapped URL and a fixed title.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.belravik.mirenor.activity.SocialShareActivity;
import com.umeng.analytics.MobclickAgent;

class InviteFriendShareOpener implements Runnable {
	final RecommendWebClient webClient;
	final String url;

	InviteFriendShareOpener(RecommendWebClient webClient, String url) {
		this.webClient = webClient;
		this.url = url;
	}

	@Override
	public void run() {
		// 推荐好友界面的分享按钮次数
		MobclickAgent.onEvent(webClient.activity, "share_myProperty_share");

		// The event is logged before the activity is started, so a tap is counted even if the
		// launch that follows fails.
		Intent intent = new Intent();
		intent.setClass(webClient.activity, SocialShareActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", "推荐好友");
		webClient.activity.startActivity(intent);
	}
}
