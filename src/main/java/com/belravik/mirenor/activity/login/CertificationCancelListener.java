/*
 * Cancels the certification screen's pending network work when its dialog is cancelled, then
 * closes the dialog.
 */
package com.belravik.mirenor.activity.login;

import android.content.DialogInterface;

/**
 * 
 * 类名称：CertificationCancelListener
 * 类描述：身份验证，取消请求监听
 */
class CertificationCancelListener implements DialogInterface.OnCancelListener {
	final CertificationActivity certificationActivity;

	CertificationCancelListener(CertificationActivity certificationActivity) {
		this.certificationActivity = certificationActivity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Drops every queued request carrying the same tag as certRequest, not only that one;
		// certRequest must already be set when a cancel happens.
		certificationActivity.requestQueue.cancelAll(certificationActivity.certRequest
					.getTag());
		dialog.dismiss();
	}
}
