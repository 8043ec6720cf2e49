/*
 * Task that ends the refresh animation on a pull-to-refresh WebView and then runs loadPage in that
 * WebView's page through a "javascript:" URL. The arguments are the path '/borrow/credit/' and the
 * number 100.
 */
package com.belravik.mirenor.activity.html5;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshCreditListTask implements Runnable {

	final HTML5CreditListActivity activity;
	final PullToRefreshBase refreshView;

	RefreshCreditListTask(HTML5CreditListActivity activity,
			PullToRefreshBase refreshView) {
		this.activity=activity;
		this.refreshView=refreshView;
	}

	@Override
	public void run() {
		// The raw PullToRefreshBase type returns an Object from getRefreshableView, so the WebView
		// cast below is required. It throws if the wrapped view is not a WebView.
		refreshView.onRefreshComplete();
		((WebView) refreshView.getRefreshableView())
				.loadUrl("javascript: loadPage('/borrow/credit/',100)");
	}

}
