/*
 * OK button handler for the recharge-not-allowed dialog raised by UserStatusListener; clicking it
 * only dismisses that dialog.
 */
package com.mirenor.service.impl;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final UserStatusListener owner;

	DismissDialogListener(UserStatusListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
