/*
 * Click listener that starts the fund-record activity on top of account info; unlike the close
 * listener, it leaves the account-info activity running.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;
import android.view.View;

class OpenFundRecordListener implements View.OnClickListener
{
	final HTML5AcountInfoActivity activity;

	OpenFundRecordListener(HTML5AcountInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(this.activity, HTML5FundRecordActivity.class);
		this.activity.startActivity(intent);
	}

}
