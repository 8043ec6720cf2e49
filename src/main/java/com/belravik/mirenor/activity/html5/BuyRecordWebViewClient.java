/*
 * Keeps the buy-record page inside its WebView and handles session expiry. onPageStarted stops any
 * URL containing "login" and stores the login helper's result in the activity's redirecting flag,
 * which shouldOverrideUrlLoading reads. A finished page hides progress, and a load error shows an
 * error view.
 */
package com.belravik.mirenor.activity.html5;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.belravik.mirenor.common.util.LoginSessionHelper;
import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;
import com.belravik.mirenor.view.ErrorView;

/**
 * 购买记录的WebViewClient类，在页面开始加载时对重定向到登陆页面的URL进行处理
 * 
 */
class BuyRecordWebViewClient extends SslErrorCancellingWebViewClient
{

	final HTML5BuyRecordActivity activity;

	BuyRecordWebViewClient(HTML5BuyRecordActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// While no redirect is in progress, this returns true and blocks every link, so taps do
		// not navigate. During a redirect, all URLs are allowed to load.
		return !activity.redirecting;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		this.activity.progressLayout.hide();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		if (url.contains("login"))
		{// 当检测到session失效，重定向到登陆页面时，重新登陆
			view.stopLoading();
			this.activity.redirecting = LoginSessionHelper
					.handleLoginRedirect(this.activity, url, view, activity.url);
		}
		else
		{
			this.activity.redirecting = false;
		}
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
