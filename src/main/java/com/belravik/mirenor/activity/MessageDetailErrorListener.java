/*
 * Volley error handler for the message detail screen: any request error is reported to the user
 * only as a network error toast through the activity.
 */
package com.belravik.mirenor.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mirenor.service.impl.BaseErrorListener;

class MessageDetailErrorListener extends BaseErrorListener {

	MessageDetailErrorListener(
			MessageDetailActivity messageDetailActivity, Context base) {
		super(base);
		activity = messageDetailActivity;
	}

	final MessageDetailActivity activity;



	@Override
	public void onRequestError(VolleyError error) {
		activity.showToast("网络连接错误");
	}

}
