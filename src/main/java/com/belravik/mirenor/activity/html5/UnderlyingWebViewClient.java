/*
 * Drives the loan-list WebView: taps on loan detail URLs open a detail activity, and other links
 * load in place. On a URL containing "login", the load is stopped and the login helper gets the
 * fixed list URL from ApiUrls rather than an activity field. The helper's result goes into the
 * redirecting flag, which turns interception off. A finished page ends both the pull-to-refresh
 * indicator and the progress layout.
 */
package com.belravik.mirenor.activity.html5;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.LoginSessionHelper;
import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;
import com.belravik.mirenor.view.ErrorView;

/**
 * 散标列表的WebViewClient
 * 在该类中处理了点击列表的某一项时打开其详情页面的问题
 * 
 */
class UnderlyingWebViewClient extends SslErrorCancellingWebViewClient
{

	final HTML5UnderlyingActivity activity;

	UnderlyingWebViewClient(HTML5UnderlyingActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		if (url.contains("login"))
		{
			view.stopLoading();
			this.activity.redirecting = LoginSessionHelper
					.handleLoginRedirect(this.activity, url, view,
							ApiUrls.BORROW_WEB_URL);
		}
		else
		{
			this.activity.redirecting = false;
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		boolean handled = false;
		if (this.activity.redirecting)
		{
			handled = false;
		}
		else if (url.contains("/borrow/detail"))
		{
			this.activity.runOnUiThread(new OpenDetailRunnable(this, url));
			handled = true;

		}
		return handled;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		// This also completes the pull-to-refresh indicator, so it stops after any page load, not
		// only after a pull.
		this.activity.pullToRefreshView.onRefreshComplete();
		this.activity.progressLayout.hide();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		ErrorView error = new ErrorView(this.activity, null);
		this.activity.setContentView(error);
	}

}
