/*
 * On a failed password reset request, shows a network error toast and dismisses the activity's
 * progress dialog; the Volley error passed in is not inspected.
 */
package com.belravik.mirenor.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mirenor.service.impl.BaseErrorListener;

class ResetPasswordErrorListener extends BaseErrorListener {

	final ReSetPassWordActivity activity;

	ResetPasswordErrorListener(ReSetPassWordActivity reSetPassWordActivity,
			Context base) {
		super(base);
		activity = reSetPassWordActivity;
	}

	@Override
	public void onRequestError(VolleyError error) {
		activity.showToast("网络连接错误");
		activity.progressDialog.dismiss();
	}

}
