/*
 * Volley POST for a withdraw application; its form fields are the user id and token saved in the
 * shared preferences of the given context.
 */
package com.mirenor.service.impl;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

class WithdrawRequest extends StringRequest {
	final Context context;
	final WithdrawServiceImpl owner;

	WithdrawRequest(WithdrawServiceImpl owner, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener,
			Context context) {
		super(method, url, listener, errorListener);
		this.owner = owner;
		// The context is kept for the request's whole life because getParams reads preferences
		// through it when Volley builds the body.
		this.context = context;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		HashMap<String, String> map = new HashMap<String, String>();
		// Read each time getParams() runs, not when the request is built, so values saved after
		// construction are still used.
		String userId = SharedPrefs.getString(context, PrefKeys.USER_ID);
		String token = SharedPrefs.getString(context, PrefKeys.USER_TOKEN);
		// Both values go in the form body, unlike the status request, which puts them in the URL.
		map.put("userId", userId);
		map.put("token", token);
		return map;
	}

}
