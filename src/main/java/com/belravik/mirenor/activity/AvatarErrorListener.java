/*
 * On a failed avatar request, closes the screen's progress dialog and shows a network-error toast;
 * the context goes to BaseErrorListener's constructor.
 */
package com.belravik.mirenor.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mirenor.service.impl.BaseErrorListener;
import com.belravik.mirenor.common.util.ToastUtil;

class AvatarErrorListener extends BaseErrorListener {

	final AvatarActivity activity;

	AvatarErrorListener(AvatarActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onRequestError(VolleyError error) {
		activity.progressDialog.dismiss();
		ToastUtil.showToast(activity, "网络连接错误");
	}
}
