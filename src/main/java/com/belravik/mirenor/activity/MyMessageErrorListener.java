/*
 * On a failed message list request, dismisses the loading dialog, shows a network failure toast
 * and ends the list's refresh state so the list stops showing a refresh in progress.
 */
package com.belravik.mirenor.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mirenor.service.impl.BaseErrorListener;
import com.belravik.mirenor.common.util.ToastUtil;

class MyMessageErrorListener extends BaseErrorListener {

	final MyMessageActivity activity;

	MyMessageErrorListener(MyMessageActivity myMessageActivity, Context base) {
		super(base);
		activity = myMessageActivity;
	}

	@Override
	public void onRequestError(VolleyError error) {
		activity.progressDialog.dismiss();
		ToastUtil.showToast(activity, "网络连接失败!");
		activity.listView.onRefreshComplete();
	}

}
