/*
 * Turns four kinds of links in the credit detail page into separate activities through runnables
 * posted to the UI thread; any other link loads in place. onPageStarted stops URLs containing
 * "login" and stores the login helper's result in the activity's redirecting flag. While that flag
 * is true, no link is intercepted. A load error replaces the content with an error view, and a
 * finished page hides the progress layout.
 */
package com.belravik.mirenor.activity.html5;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.belravik.mirenor.common.util.LoginSessionHelper;
import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;
import com.belravik.mirenor.view.ErrorView;

/**
 * 债权界面的WebViewClient
 * 本类处理了四个跳转：项目资料、投资记录、支付记录和下一步
 * 
 */
class CreditDetailWebViewClient extends SslErrorCancellingWebViewClient
{

	final HTML5CreditDetailActivity activity;

	CreditDetailWebViewClient(HTML5CreditDetailActivity activity)
	{
		super();
		this.activity = activity;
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
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Starts false, so URLs matching no branch, and all URLs during a redirect, load in the
		// WebView.
		boolean handled = false;
		if (!this.activity.redirecting)
		{
			// Branches are tested in order, so a URL containing both params/ and ?step=2 opens the
			// project-data screen, not the next step.
			if (url.contains("params/"))
			{
				this.activity.runOnUiThread(new OpenProjectDataRunnable(this,
						url));
				handled = true;
			}
			else if (url.contains("/credit/detail/investRecords"))
			{
				this.activity.runOnUiThread(new OpenInvestRecordRunnable(this,
						url));
				handled = true;
			}
			else if (url.contains("/borrow/invest/pay/record2"))
			{
				this.activity
						.runOnUiThread(new OpenInvestRecordTask(this, url));
				handled = true;
			}
			else if (url.contains("?step=2"))
			{
				this.activity.runOnUiThread(new OpenInvestIndexTask(this, url));
				handled = true;
			}
		}
		return handled;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		ErrorView error = new ErrorView(this.activity, null);
		this.activity.setContentView(error);
	}

	/**
	 * 页面加载完毕后，隐藏加载进度
	 * 
	 * @param view
	 *            加载完毕的webview
	 * @param url
	 *            加载完毕的路径
	 */
	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		this.activity.progressLayout.hide();
	}

}
