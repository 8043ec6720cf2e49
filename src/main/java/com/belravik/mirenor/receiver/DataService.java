package com.belravik.mirenor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen-on receiver that MainActivity registers at run time. Nothing in the app acts on the
 * broadcast yet.
 */
public class DataService extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
