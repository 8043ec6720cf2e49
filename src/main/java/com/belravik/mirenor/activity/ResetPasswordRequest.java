/*
 * Password change request whose form body holds userId, token, the old, new and repeated passwords
 * and the activity's passwordType.
 */
package com.belravik.mirenor.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ResetPasswordRequest extends StringRequest {

	final ReSetPassWordActivity activity;
	final String userId;
	final String token;

	ResetPasswordRequest(ReSetPassWordActivity reSetPassWordActivity,
			int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener, String userId, String token) {
		super(method, url, listener, errorListener);
		activity = reSetPassWordActivity;
		this.userId = userId;
		this.token = token;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		// The three password fields are read from the edit boxes when Volley builds the body, so
		// whatever they hold at send time is what gets sent.
		params.put("oldPassword", activity.oldPasswordEdit.getText().toString());
		params.put("newPassword", activity.passwordEdit.getText().toString());
		params.put("repeatPassword",
				activity.confirmPasswordEdit.getText().toString());
		params.put("token", token);
		params.put("type", activity.passwordType);
		return params;
	}
}
