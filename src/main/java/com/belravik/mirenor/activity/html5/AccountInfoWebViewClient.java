/*
 * Handles taps in the account-info page. Recharge and withdraw URLs start native flows, the exact
 * base URL returns to the home screen, and other URLs load normally. onPageStarted stops any login
 * URL and stores the login helper's result in the activity's redirecting flag. While that flag is
 * true, no URL is intercepted.
 */
package com.belravik.mirenor.activity.html5;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.LoginSessionHelper;
import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;
import com.belravik.mirenor.view.ErrorView;

/**
 * 账户信息的WebViewCliet类，此处要处理点击的跳转的事件：当点击充值时应该跳转到
 * 充值页面；当点击提现时应该调起提现；当点击首页链接时应该回到首页；当session失效时应该
 * 重新登陆
 * 
 */
class AccountInfoWebViewClient extends SslErrorCancellingWebViewClient{

	final HTML5AcountInfoActivity activity;
	
	AccountInfoWebViewClient(HTML5AcountInfoActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		boolean handled = true;
		// While a login redirect is under way, every URL returns false and loads in the WebView.
		if(!activity.redirecting){
			if(url.contains("/user/llpay/authPay/recharge/rechargeIndex"))
			{//当点击账户信息页面的充值按钮时，调用该函数
				activity.runOnUiThread(new RechargeRunnable(this));
			}
			else if(url.contains("/withdraw")){
				//当点击提现时
				activity.runOnUiThread(new WithdrawRunnable(this));
			}

			else if (url.equals(ApiUrls.HTTPS_BASE_SLASH)){
				//当点击首页链接的文本时，调用该Runnable类
				activity.runOnUiThread(new GoHomeRunnable(this));
			}
			
			else{
				handled = false;
			}
		}
		else{
			handled = false;
		}
		return handled;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		// Any URL containing "login" anywhere is treated as a session-expired redirect.
		if(url.contains("login"))
		{
			view.stopLoading();
			this.activity.redirecting = LoginSessionHelper.
					handleLoginRedirect(this.activity, url, view, this.activity.url);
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

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		this.activity.progressLayout.hide();
	}

	
	
}
