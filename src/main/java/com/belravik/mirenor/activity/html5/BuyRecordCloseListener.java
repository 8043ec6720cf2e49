/*
 * Click listener that simply finishes the held buy-record activity.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class BuyRecordCloseListener implements View.OnClickListener
{

	final HTML5BuyRecordActivity activity;

	BuyRecordCloseListener(HTML5BuyRecordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.finish();
	}

}
