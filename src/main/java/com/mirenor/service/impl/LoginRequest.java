/*
 * Volley request for the login call, built for each attempt by SNSServiceImpl.login with the
 * account, the password and the calling activity; the activity is how it reaches shared
 * preferences.
 */
package com.mirenor.service.impl;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Login POST. getParams() supplies the form fields, and parseNetworkResponse stores the session cookie
 * before the body is parsed.
 */
class LoginRequest extends StringRequest {
	final Activity activity;
	final String account;
	final SNSServiceImpl owner;

	final String password;

	LoginRequest(SNSServiceImpl owner, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener,
			String account, String password, Activity activity) {
		super(method, url, listener, errorListener);
		this.owner = owner;
		this.account = account;
		this.password = password;
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("account", account);
		map.put("password", password);
		// Fixed extra fields: the error count is always sent as 0, the image code key as
		// loginUser, and the code as an empty string.
		map.put("errorCount", "0");
		map.put("imgCodeKey", "loginUser");
		map.put("code", "");
		return map;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		// 保存服务器返回的 cookie
		Map<String, String> map = response.headers;
		// If the server sends no Set-Cookie header, Map.get returns null, and that null is what
		// gets passed to SharedPrefs.
		String cookie = map.get("Set-Cookie");
		SharedPrefs.putString(this.activity, PrefKeys.USER_SESSION_STRING,
				cookie);
		return super.parseNetworkResponse(response);
	}
}
