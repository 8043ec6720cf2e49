/*
 * Click listener that finishes the held withdraw activity and does nothing else.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class WithdrawCloseListener implements View.OnClickListener
{

	final HTML5WithdrawActivity activity;

	WithdrawCloseListener(HTML5WithdrawActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.finish();
	}

}
