/*
 * Closes a login screen dialog when it is cancelled.
 */
package com.belravik.mirenor.activity.login;

import android.content.DialogInterface;

/**
 * 
 * 类名称：LoginCancelListener
 * 类描述：登录页面，取消对话框监听
 */
class LoginCancelListener implements DialogInterface.OnCancelListener {
	final LoginActivity loginActivity;

	LoginCancelListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Only dismisses; no queued request is cancelled, unlike the certification cancel handler.
		dialog.dismiss();
	}
}
