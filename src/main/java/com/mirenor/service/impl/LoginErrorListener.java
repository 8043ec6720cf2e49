/*
 * Login failure handler: after the base class shows the error view, it reports a failed login to
 * every registered SNSListener.
 */
package com.mirenor.service.impl;

import android.content.Context;

import com.android.volley.VolleyError;

 class LoginErrorListener extends BaseErrorListener {
	final SNSServiceImpl owner;

	LoginErrorListener(SNSServiceImpl owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onRequestError(VolleyError volleyError) {
		owner.notifyLoginStatus(owner.activity,false);
	}
}
