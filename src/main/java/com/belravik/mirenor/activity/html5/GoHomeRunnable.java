/*
 * Returns from the account-info screen to the home activity. It first posts message 3 to the home
 * activity's static UI handler, then starts that activity.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

import com.belravik.mirenor.activity.HomePageFragmentActivity;

class GoHomeRunnable implements Runnable {
	
	final AccountInfoWebViewClient client;
	
	GoHomeRunnable(AccountInfoWebViewClient client){
		this.client =client;
	}

	@Override
	public void run()
	{
		Intent intent = new Intent(this.client.activity,
				HomePageFragmentActivity.class);
		HomePageFragmentActivity.uiHandler.sendEmptyMessage(3);
		this.client.activity.startActivity(intent);
		
	}

}
