/*
 * On a failed feedback request, shows a network-error toast and closes the progress dialog so the
 * form can be used again.
 */
package com.belravik.mirenor.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mirenor.service.impl.BaseErrorListener;

class FeedbackErrorListener extends BaseErrorListener {

	final FeedbackActivity activity;

	FeedbackErrorListener(FeedbackActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onRequestError(VolleyError error) {
		activity.showToast("网络连接错误");
		activity.progressDialog.dismiss();
	}
}
