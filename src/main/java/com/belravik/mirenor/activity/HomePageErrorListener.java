package com.belravik.mirenor.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mirenor.service.impl.BaseErrorListener;

/**
 * Error listener of the home screen; the base class shows the error view.
 */
class HomePageErrorListener extends BaseErrorListener {

	final HomePageFragmentActivity activity;

	HomePageErrorListener(HomePageFragmentActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onRequestError(VolleyError error) {
	}
}
