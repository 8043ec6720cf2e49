/*
 * Keeps the two credentials given to the constructor and returns them from getParams, where
 * Volley's request code reads the form fields.
 */
package com.belravik.mirenor.common.util;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * New-session POST whose form body carries the stored userId and token.
 */
class SessionRequest extends StringRequest {
	final String userId;
	final String token;

	SessionRequest(int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener, String userId, String token) {
		super(method, url, listener, errorListener);
		this.userId = userId;
		this.token = token;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// A new map on every call, holding exactly these two keys. For POST or PUT, Volley
		// URL-encodes it as the body.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		map.put("token", token);
		return map;
	}
}
