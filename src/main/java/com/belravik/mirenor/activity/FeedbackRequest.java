/*
 * Volley request for sending feedback. The caller supplies the method, URL and both listeners.
 */
package com.belravik.mirenor.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the user id and the text of the feedback field.
 */
class FeedbackRequest extends StringRequest {

	final FeedbackActivity activity;
	final String userId;

	FeedbackRequest(FeedbackActivity activity, int method, String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener, String userId) {
		super(method, url, listener, errorListener);
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		// The field is read each time Volley asks for the parameters, so the text sent is what it
		// holds at that moment, not when the request was made.
		params.put("content", activity.feedText.getText().toString());
		return params;
	}
}
