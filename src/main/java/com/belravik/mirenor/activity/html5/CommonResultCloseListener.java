/*
 * Click listener that finishes the held common-result activity; it starts nothing else and keeps
 * no state besides the activity reference.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class CommonResultCloseListener implements View.OnClickListener
{

	final HTML5CommonResultActivity activity;

	CommonResultCloseListener(HTML5CommonResultActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		//关闭activity,返回之前的界面。
		this.activity.finish();
	}

}
