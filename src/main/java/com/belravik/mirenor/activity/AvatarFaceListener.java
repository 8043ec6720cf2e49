/*
 * Parses the status reply that follows an avatar upload, and either saves the new avatar address
 * or shows the server message and clears the login.
 */
package com.belravik.mirenor.activity;

import com.android.volley.Response;
import com.mirenor.bean.UserStatusBean;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.net.JsonUtils;

/**
 * User status reply after an upload: the face path, joined to HTTP_BASE, becomes the avatar.
 */
class AvatarFaceListener implements Response.Listener<String> {

	final AvatarActivity activity;

	AvatarFaceListener(AvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		UserStatusBean bean = JsonUtils.fromJson(response, UserStatusBean.class);
		// The status is compared as a string against a literal, so a missing status also falls to
		// the else branch.
		if ("0".equals(bean.getStatus())) {
			activity.saveAvatar(ApiUrls.HTTP_BASE + "/" + bean.getFace());
		} else {
			ToastUtil.showToast(activity, bean.getMessage());
			MireNorApp.clearLoginAndRedirect(activity);
		}
	}
}
