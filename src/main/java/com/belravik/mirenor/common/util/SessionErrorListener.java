package com.belravik.mirenor.common.util;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.mirenor.service.impl.BaseErrorListener;

/**
 * A new session could not be had: the user logs in again.
 */
class SessionErrorListener extends BaseErrorListener {
	final Activity activity;

	SessionErrorListener(Activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onRequestError(VolleyError error) {
		LoginSessionHelper.redirectToLogin(activity);
	}
}
