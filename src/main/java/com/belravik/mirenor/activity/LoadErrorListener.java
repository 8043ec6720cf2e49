package com.belravik.mirenor.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mirenor.service.impl.BaseErrorListener;

/**
 * The version check failed: the start goes on without it.
 */
class LoadErrorListener extends BaseErrorListener {

	final LoadActivity activity;

	LoadErrorListener(LoadActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onRequestError(VolleyError error) {
		activity.startLoadingThread();
	}
}
