/*
 * OK button handler for the result dialog: it passes the stored state and result to the owner's
 * listener, read at click time, then dismisses the dialog.
 */
package com.mirenor.service.impl;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final StatusServiceImpl owner;
	final Object result;
	final boolean resultState;

	ConfirmClickListener(StatusServiceImpl owner, boolean resultState, Object result) {
		this.owner = owner;
		this.resultState = resultState;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		owner.listener.onResult(this.resultState, this.result);
		dialogInterface.dismiss();
	}
}
