/*
 * When the message list's progress dialog is cancelled, every queued request tagged "message" is
 * dropped and then the dialog is dismissed.
 */
package com.belravik.mirenor.activity;

import android.content.DialogInterface;

class MyMessageCancelListener implements DialogInterface.OnCancelListener {

	final MyMessageActivity activity;

	MyMessageCancelListener(MyMessageActivity myMessageActivity) {
		activity = myMessageActivity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.requestQueue.cancelAll("message");
		dialog.dismiss();
	}
}
