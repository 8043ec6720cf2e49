/*
 * Cancelling the reset-password progress dialog removes every queued request sharing the current
 * request's tag, then dismisses the dialog.
 */
package com.belravik.mirenor.activity;

import android.content.DialogInterface;

class ResetPasswordCancelListener implements DialogInterface.OnCancelListener {

	final ReSetPassWordActivity activity;

	ResetPasswordCancelListener(ReSetPassWordActivity reSetPassWordActivity) {
		activity = reSetPassWordActivity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.requestQueue.cancelAll(activity.request.getTag());
		dialog.dismiss();
	}
}
