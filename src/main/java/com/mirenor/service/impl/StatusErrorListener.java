/*
 * Status request failure handler: after the base class shows the error view, it closes the owner's
 * progress dialog.
 */
package com.mirenor.service.impl;

import android.content.Context;

import com.android.volley.VolleyError;

class StatusErrorListener extends BaseErrorListener {
	final StatusServiceImpl owner;

	StatusErrorListener(StatusServiceImpl owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onRequestError(VolleyError volleyError) {
		owner.progressDialog.dismiss();
	}
}
