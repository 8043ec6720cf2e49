/*
 * Next-step listener that opens the credit list screen and finishes the credit detail activity, so
 * backing out of the list skips the detail page.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;
import android.view.View;

class CreditDetailNextListener implements View.OnClickListener
{

	final HTML5CreditDetailActivity activity;

	CreditDetailNextListener(HTML5CreditDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// 跳转到债权列表界面
		Intent intent = new Intent(this.activity, HTML5CreditListActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}

}
