/*
 * Positive button handler for the account-locked dialog: it closes the dialog, then starts a
 * phone-call intent to a fixed number from the owner's current activity.
 */
package com.mirenor.service.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallServiceClickListener implements
		DialogInterface.OnClickListener {
	final SNSServiceImpl owner;

	CallServiceClickListener(SNSServiceImpl owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent("android.intent.action.CALL",
				Uri.parse("tel:4000000000"));
		owner.activity.startActivity(intent);
	}
}
