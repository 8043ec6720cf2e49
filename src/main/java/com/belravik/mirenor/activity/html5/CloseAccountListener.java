/*
 * Click listener that simply finishes the held account-info activity.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class CloseAccountListener implements View.OnClickListener
{

	final HTML5AcountInfoActivity activity;

	CloseAccountListener(HTML5AcountInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.finish();
	}

}
