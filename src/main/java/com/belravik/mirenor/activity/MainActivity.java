/*
 * Adds a screen-on receiver to the home activity: a DataService is registered for SCREEN_ON when
 * the activity is created and unregistered when it is destroyed. The options menu sets the
 * Sherlock light theme with a dark action bar before it is built.
 */
package com.belravik.mirenor.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.belravik.mirenor.R;
import com.belravik.mirenor.receiver.DataService;

public class MainActivity extends HomePageFragmentActivity {
	private DataService screenReceiver;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerScreenReceiver();
	}
	
	private void registerScreenReceiver(){
		screenReceiver = new DataService();
        IntentFilter filter = new IntentFilter();
        // SCREEN_ON reaches only receivers registered at runtime, not ones declared in the
        // manifest.
        filter.addAction("android.intent.action.SCREEN_ON");
        registerReceiver(screenReceiver, filter);
        sendBroadcast(new Intent());
	}
	
	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, which pairs it with the registration made in
		// onCreate.
		unregisterReceiver(screenReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);
		return super.onCreateOptionsMenu(menu);
	}
}
