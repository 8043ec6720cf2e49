/*
 * Retry button handler for the repeated-login-error dialog; it only dismisses the dialog, so the
 * user can enter credentials again.
 */
package com.mirenor.service.impl;

import android.content.DialogInterface;

class CloseDialogListener implements
		DialogInterface.OnClickListener {
	final LoginResponseListener owner;

	CloseDialogListener(LoginResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
