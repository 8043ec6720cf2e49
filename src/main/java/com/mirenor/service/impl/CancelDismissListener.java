/*
 * Cancel handler for the status progress dialog: it cancels every request on the owner's queue
 * that carries this request's tag, then dismisses the dialog.
 */
package com.mirenor.service.impl;

import android.content.DialogInterface;

import com.android.volley.toolbox.StringRequest;

class CancelDismissListener implements DialogInterface.OnCancelListener {
	final StatusServiceImpl owner;
	final StringRequest request;

	CancelDismissListener(StatusServiceImpl owner, StringRequest request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		owner.requestQueue.cancelAll(this.request.getTag());
		dialogInterface.dismiss();
	}
}
