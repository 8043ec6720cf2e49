/*
 * Adapts the withdraw screen's title bar for the result page by setting the title text and hiding
 * its left button.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class ShowResultRunnable implements Runnable
{

	final WithdrawWebViewClient client;

	ShowResultRunnable(WithdrawWebViewClient client)
	{
		this.client = client;
	}

	@Override
	public void run()
	{
		// 设置标题栏中间的标题的文本
		this.client.activity.titleView.setText("结果");
		this.client.activity.leftButton.setVisibility(View.GONE);
	}

}
