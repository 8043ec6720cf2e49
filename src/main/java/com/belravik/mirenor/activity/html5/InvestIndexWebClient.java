/*
 * Drives the invest index WebView and reacts to where the page navigates. Link taps are matched
 * against known URL fragments and mapped to actions on the UI thread, such as retitling, finishing
 * the activity or opening the coupon screen. Page starts handle login redirects, success pages and
 * result pages. The activity's redirecting flag ties the two together: onPageStarted sets it from
 * LoginSessionHelper, and while it is set shouldOverrideUrlLoading lets every URL load unchanged.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.common.util.LoginSessionHelper;
import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;
import com.belravik.mirenor.view.ErrorView;

class InvestIndexWebClient extends SslErrorCancellingWebViewClient {

	final HTML5InvestIndexActivity activity;
	
	InvestIndexWebClient(HTML5InvestIndexActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The checks run in order and the first match wins. The success branch only retitles and
		// then falls through to return false, so the success page still loads here.
		if (!activity.redirecting) {
			if (url.contains("/invest/success")) {
				activity.runOnUiThread(new InvestIndexTitleTask(this));
			} else if (url.contains("/acount/acountInfo")) {
				activity.runOnUiThread(new InvestIndexFinishTask(this));
				return true;
			} else if (url.contains("/coupon/chooseRedBag")) {
				Intent intent = new Intent(activity, HTML5CouponActivity.class);
				intent.putExtra("url", url);
				activity.startActivity(intent);
				// Finishing after the start removes the invest index from the back stack, so
				// leaving the coupon screen does not return here.
				activity.finish();
				return true;
			} else if (url.contains("/llpay/authPay/recharge/rechargeIndex")) {
				// switch to UI Thread
				activity.runOnUiThread(new InvestIndexRechargeTask(this));
				return true;
			} else if (url.endsWith("m.lender.example/")) {
				activity.runOnUiThread(new InvestIndexHomeTask(this));
				return true;
			}
		}
		return false;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		ErrorView errorView = new ErrorView(activity, null);
		activity.setContentView(errorView);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressLayout.hide();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (url.contains("login")) {
			view.stopLoading();
			activity.redirecting = LoginSessionHelper.handleLoginRedirect(activity, url, view, activity.url); 
		} else if (url.contains("/invest/success")) {
			activity.redirecting = false;
			MobclickAgent.onEvent(activity, "invest_scattered_investSuccess");
			activity.runOnUiThread(new InvestIndexSuccessTask(this));
		} else if (url.contains("common/result")) {
			activity.redirecting = false;
			activity.runOnUiThread(new InvestIndexResultTask(this));
		} else {
			activity.redirecting = false;
		}
	}
	
}
