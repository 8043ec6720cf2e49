/*
 * Ends a feedback submission. It closes the progress dialog and toasts the server message. It then
 * closes the screen on status 0 or clears the login on -1, and any other status leaves the form
 * open.
 */
package com.belravik.mirenor.activity;

import com.android.volley.Response;
import com.mirenor.bean.CommonBean;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.net.JsonUtils;

class FeedbackResponseListener implements Response.Listener<String> {

	final FeedbackActivity activity;

	FeedbackResponseListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.progressDialog.dismiss();
		CommonBean bean = JsonUtils.fromJson(response, CommonBean.class);
		activity.showToast(bean.getMessage());
		if (bean.getStatus() == 0) {
			activity.finish();
		} else if (bean.getStatus() == -1) {
			MireNorApp.clearLoginAndRedirect(activity);
		}
	}
}
