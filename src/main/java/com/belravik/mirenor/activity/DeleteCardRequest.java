/*
 * Volley string request that sends the userId and token given at construction as its parameters,
 * and hands the reply and any error to the listeners passed in.
 */
package com.belravik.mirenor.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DeleteCardRequest extends StringRequest {

	final RechargeActivity activity;
	final String userId;
	final String token;

	DeleteCardRequest(RechargeActivity rechargeActivity, int method, String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener,
			String userId, String token) {
		super(method, url, listener, errorListener);
		activity = rechargeActivity;
		this.userId = userId;
		this.token = token;
	}

	/**
	 * Volley calls this when it builds the body, so the values sent are exactly those fixed in the
	 * constructor.
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Only userId and token are sent.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("token", token);
		return params;
	}
}
