/*
 * Routes navigation in the result page when a load starts, not when a link is intercepted. Login
 * URLs trigger re-login, project-detail and account-info URLs hand off to new activities that also
 * close this one, and the exact base URL just closes this activity. Every non-login branch clears
 * the activity's redirecting flag. A load error shows an error view, and a finished page hides
 * progress.
 */
package com.belravik.mirenor.activity.html5;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.LoginSessionHelper;
import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;
import com.belravik.mirenor.view.ErrorView;

/**
 * 普通结果的WebViewClient类，其中可以处理三个跳转：1.跳转至项目详情页面
 * 2.跳转至账户信息页面 3.跳转至首页
 * 跳转至首页时直接关闭本activity
 * 
 */
class CommonResultWebViewClient extends SslErrorCancellingWebViewClient
{

	final HTML5CommonResultActivity activity;

	CommonResultWebViewClient(HTML5CommonResultActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Never intercepts, so every URL starts loading and reaches onPageStarted, where the
		// routing happens.
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		if (url.contains("login"))
		{
			view.stopLoading();
			this.activity.redirecting = LoginSessionHelper.handleLoginRedirect(
					this.activity, url, view, this.activity.url);
		}
		else if (url.contains("/smart/detail"))
		{
			// 当跳转至项目详情页面时的处理
			this.activity.redirecting = false;
			// No stopLoading is called here, so the WebView keeps loading while the runnable opens
			// the detail activity and finishes this one.
			this.activity.runOnUiThread(new OpenInvestDetailRunnable(this, url));
		}
		else if (url.contains("/acount/acountInfo"))
		{
			// 当跳转至账户信息页面时的处理
			this.activity.redirecting = false;
			this.activity.runOnUiThread(new OpenAccountInfoRunnable(this, url));
		}

		else if (url.equals(ApiUrls.HTTPS_BASE_SLASH))
		{
			// 当跳转至首页时的处理
			this.activity.redirecting = false;
			this.activity.finish();
		}

		else
		{
			this.activity.redirecting = false;
		}
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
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
