/*
 * Routes taps in the coupon page. The recharge URL starts the status-service recharge flow,
 * investment-index URLs open their own activity, and other URLs load in place. onPageStarted turns
 * URLs containing "login" into a re-login and records the outcome in the activity's redirecting
 * flag, which turns interception off while true.
 */
package com.belravik.mirenor.activity.html5;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.belravik.mirenor.common.util.LoginSessionHelper;
import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;
import com.belravik.mirenor.view.ErrorView;

/**
 * 优惠券的WebViewClient类，其中使用了重定向等操作
 * 
 */
class CouponWebViewClient extends SslErrorCancellingWebViewClient
{
	final HTML5CouponActivity activity;

	CouponWebViewClient(HTML5CouponActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		boolean handled = true;
		// While redirecting, every URL returns false so it loads in the WebView.
		if (!this.activity.redirecting)
		{
			if (url.contains("/user/llpay/authPay/recharge/rechargeIndex"))
			{// 当点击我的优惠券页面的充值按钮时，调用该函数
				this.activity.runOnUiThread(new CouponRechargeRunnable(this));
			}
			else if (url.contains("/detail/investIndex"))
			{
				// 跳转到散标页面
				this.activity.runOnUiThread(new OpenInvestIndexRunnable(this,
						url));
			}
			else
			{
				handled = false;
			}
		}
		else
		{
			handled = false;
		}
		return handled;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		ErrorView error = new ErrorView(activity, null);
		activity.setContentView(error);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		if (url.contains("login"))
		{
			// This keeps the login page from loading in this WebView. The helper's result then
			// decides whether interception stays off.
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
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		activity.progressLayout.hide();
	}

}
