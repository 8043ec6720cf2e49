/*
 * Response handler for message detail requests; it acts only when the activity's current request
 * is tagged "setReadMailsStatus", and then only checks the reply for null.
 */
package com.belravik.mirenor.activity;

import com.android.volley.Response;

class MessageDetailResponseListener implements Response.Listener<String> {

	final MessageDetailActivity activity;

	MessageDetailResponseListener(
			MessageDetailActivity messageDetailActivity) {
		activity = messageDetailActivity;
	}

	@Override
	public void onResponse(String response) {

		if (activity.request.getTag().equals("setReadMailsStatus")) {
			if (response != null) {

			}
		}
	}
}
