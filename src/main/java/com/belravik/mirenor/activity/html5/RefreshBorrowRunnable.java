/*
 * Pull-to-refresh task for the loan list. It ends the refresh indicator first, then reloads the
 * list by calling the page's loadPage script function in the WebView.
 */
package com.belravik.mirenor.activity.html5;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 散标界面下拉刷新时运行的任务
 * 
 */
class RefreshBorrowRunnable implements Runnable
{

	final HTML5UnderlyingActivity activity;

	final PullToRefreshBase pullView;

	RefreshBorrowRunnable(HTML5UnderlyingActivity activity, PullToRefreshBase pullView)
	{
		this.activity = activity;
		this.pullView = pullView;
	}

	@Override
	public void run()
	{
		this.pullView.onRefreshComplete();
		// The cast assumes the pull view wraps a WebView.
		WebView webView = (WebView) this.pullView.getRefreshableView();
		String url = "javascript: loadPage('" + "/borrow/"
				+ "',57,1,initScheduleCircular)";
		webView.loadUrl(url);
	}

}
