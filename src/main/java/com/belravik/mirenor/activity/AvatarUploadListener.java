/*
 * Handles the upload reply. The progress dialog closes first. Status 0 triggers the user status
 * fetch, -1 clears the login, and the server's message is toasted in every case.
 */
package com.belravik.mirenor.activity;

import com.android.volley.Response;
import com.mirenor.bean.CommonBean;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.net.JsonUtils;

/**
 * Upload reply: on success the new face URL is fetched with the user status.
 */
class AvatarUploadListener implements Response.Listener<String> {

	final AvatarActivity activity;

	AvatarUploadListener(AvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.progressDialog.dismiss();
		CommonBean bean = JsonUtils.fromJson(response, CommonBean.class);
		if (bean.getStatus() == 0) {
			activity.fetchUserStatus();
		} else if (bean.getStatus() == -1) {
			MireNorApp.clearLoginAndRedirect(activity);
		}
		ToastUtil.showToast(activity, bean.getMessage());
	}
}
