/*
 * Pull-to-refresh task for the buy-record page. It closes the refresh indicator, then reloads the
 * data by calling the page's loadPage script function with no arguments.
 */
package com.belravik.mirenor.activity.html5;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshBuyRecordRunnable implements Runnable
{

	final HTML5BuyRecordActivity activity;

	final PullToRefreshBase pullView;

	RefreshBuyRecordRunnable(HTML5BuyRecordActivity activity,
			PullToRefreshBase pullView)
	{
		this.activity = activity;
		this.pullView = pullView;
	}

	@Override
	public void run()
	{
		this.pullView.onRefreshComplete();
		// 刷新页面
		WebView webView = (WebView) this.pullView.getRefreshableView();
		String url = "javascript: loadPage()";
		webView.loadUrl(url);
	}

}
