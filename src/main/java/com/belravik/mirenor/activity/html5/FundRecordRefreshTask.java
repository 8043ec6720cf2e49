/*
 * Ends a pull-to-refresh gesture on the fund record screen and reloads its list through the page's
 * own JavaScript.
 */
package com.belravik.mirenor.activity.html5;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FundRecordRefreshTask implements Runnable {
	private final HTML5FundRecordActivity activity;
	private final PullToRefreshBase refreshView;

	FundRecordRefreshTask(HTML5FundRecordActivity activity, PullToRefreshBase refreshView) {
		this.activity = activity;
		this.refreshView = refreshView;
	}

	@Override
	public void run() {
		// The refresh indicator is closed first, so it stops even when no URL branch matches and
		// nothing is reloaded.
		refreshView.onRefreshComplete();
		// The activity's URL picks the record type. For example, a URL containing
		// /user/fundRecord/3/1 injects loadPage('/user/fundRecord/3/',100,1) into the WebView.
		if (activity.url.contains("/user/fundRecord/1/1")) {
			((WebView) refreshView.getRefreshableView()).loadUrl("javascript: loadPage('/user/fundRecord/1/',100,1)");
		} else if (activity.url.contains("/user/fundRecord/2/1")) {
			((WebView) refreshView.getRefreshableView()).loadUrl("javascript: loadPage('/user/fundRecord/2/',100,1)");
		} else if (activity.url.contains("/user/fundRecord/3/1")) {
			((WebView) refreshView.getRefreshableView()).loadUrl("javascript: loadPage('/user/fundRecord/3/',100,1)");	
		} else if (activity.url.contains("/user/fundRecord/4/1")) {
			((WebView) refreshView.getRefreshableView()).loadUrl("javascript: loadPage('/user/fundRecord/4/',100,1)");	
		}
	}
}
