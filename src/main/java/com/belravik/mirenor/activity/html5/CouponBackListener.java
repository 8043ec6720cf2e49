/*
 * Back-button listener that asks the page's own script to go back by calling its backUrl function,
 * instead of finishing the coupon activity.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class CouponBackListener implements View.OnClickListener
{

	final HTML5CouponActivity activity;

	CouponBackListener(HTML5CouponActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// 回到前一页
		this.activity.webView.loadUrl("javascript:backUrl()");
	}

}
