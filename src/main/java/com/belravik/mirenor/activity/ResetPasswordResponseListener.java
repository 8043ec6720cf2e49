/*
 * Handles the password reset reply: only when the current request is tagged "resetpwd" is it
 * parsed as a RandCodeBean and acted on.
 */
package com.belravik.mirenor.activity;

import com.android.volley.Response;
import com.mirenor.bean.RandCodeBean;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.net.JsonUtils;

class ResetPasswordResponseListener implements Response.Listener<String> {
	final ReSetPassWordActivity activity;

	ResetPasswordResponseListener(ReSetPassWordActivity reSetPassWordActivity) {
		activity = reSetPassWordActivity;
	}

	@Override
	public void onResponse(String response) {
		activity.progressDialog.dismiss();
		if (activity.request.getTag().equals("resetpwd")) {
			if (response != null) {
				RandCodeBean result = JsonUtils.fromJson(response,
						RandCodeBean.class);
				if (result != null) {
					// Status 0 shows the message and closes the screen; -1 first clears the login
					// and redirects, then shows the message; a null response or unparsed body
					// shows nothing.
					if (0 == result.getStatus()) {
						activity.showToast(result.getMessage());
						activity.finish();
					} else {
						if (-1 == result.getStatus()) {
							MireNorApp
									.clearLoginAndRedirect(activity);
						}
						activity.showToast(result.getMessage());
					}
				}
			}
		}

	}
}
