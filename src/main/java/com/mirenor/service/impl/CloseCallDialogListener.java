/*
 * Negative button handler for the account-locked dialog shown by SNSServiceImpl; clicking it only
 * dismisses that dialog.
 */
package com.mirenor.service.impl;

import android.content.DialogInterface;

 class CloseCallDialogListener implements DialogInterface.OnClickListener {
	final SNSServiceImpl owner;

	CloseCallDialogListener(SNSServiceImpl owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}
}
