/*
 * Handles navigation in the withdraw page. Project-detail taps open the invest activity, and a URL
 * containing "login" is stopped and passed to the login helper. A URL containing /common/result
 * retitles the screen for the result view while it still loads in place. The redirecting flag set
 * in onPageStarted turns tap interception off while true. A load error shows an error view, and a
 * finished page hides progress.
 */
package com.belravik.mirenor.activity.html5;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.belravik.mirenor.common.util.LoginSessionHelper;
import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;
import com.belravik.mirenor.view.ErrorView;

/**
 * 提现界面的WebViewClient类，该类所要处理的是：
 * 1.session失效时的重新登陆  2.点击查看项目详情时的处理
 * 3.转入结果页面时的处理
 * 
 */
class WithdrawWebViewClient extends SslErrorCancellingWebViewClient{

	final HTML5WithdrawActivity activity;
	
	WithdrawWebViewClient(HTML5WithdrawActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Only project-detail URLs are intercepted, and only outside a redirect; everything else
		// loads in this WebView.
		if(!activity.redirecting && url.contains("/smart/detail"))
		{//当点击候鸟详情中查看项目详情按钮时
			activity.runOnUiThread(new OpenInvestRunnable(this, url));
			return true;
		}
		return false;
	}

	/**
	 * 当页面将要加载的时候
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		if(url.contains("login"))
		{//当检测到session失效，重定向到登陆页面时，重新登陆
			view.stopLoading();
			this.activity.redirecting = LoginSessionHelper.handleLoginRedirect(this.activity, 
					url, view, activity.url);
		}
		else if(url.contains("/common/result"))
		{//当转入common/result时，运行ShowResultRunnable
			this.activity.redirecting = false;
			// The result page keeps loading; only the title bar is changed.
			activity.runOnUiThread(new ShowResultRunnable(this));
		}
		else{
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

	/**
	 * 页面加载完毕后，隐藏加载进度
	 * @param view
	 *            加载完毕的webview
	 * @param url
	 * 			加载完毕的路径
	 */
	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		this.activity.progressLayout.hide();
	}
	
	
}
