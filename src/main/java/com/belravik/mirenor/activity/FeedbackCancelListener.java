/*
 * When the progress dialog is cancelled, this drops every queued request tagged "feed" and then
 * dismisses the dialog.
 */
package com.belravik.mirenor.activity;

import android.content.DialogInterface;

class FeedbackCancelListener implements DialogInterface.OnCancelListener {

	final FeedbackActivity activity;

	FeedbackCancelListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.requestQueue.cancelAll("feed");
		dialog.dismiss();
	}
}
