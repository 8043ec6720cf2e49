/*
 * String request for the message detail screen whose form body carries userId, token and the
 * activity's mailIds.
 */
package com.belravik.mirenor.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class MessageDetailRequest extends StringRequest {

	final MessageDetailActivity activity;
	final String userId;
	final String token;

	MessageDetailRequest(MessageDetailActivity messageDetailActivity,
			int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener,
			String userId, String token) {
		super(method, url, listener, errorListener);
		activity = messageDetailActivity;
		this.userId = userId;
		this.token = token;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("token", token);
		// mailIds is read from the activity when Volley asks for the body, so the value sent is
		// whatever the field holds at send time, not at construction.
		params.put("mailIds", activity.mailIds);
		return params;
	}
}
