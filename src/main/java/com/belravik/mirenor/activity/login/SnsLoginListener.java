package com.belravik.mirenor.activity.login;

import com.mirenor.service.SNSService.SNSType;
import com.mirenor.service.listener.SNSListener;

/**
 * 
 * 类名称：SnsLoginListener
 * 类描述：登录页第三方登录监听器
 */
class SnsLoginListener implements SNSListener {
	final LoginActivity loginActivity;

	SnsLoginListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onAuthCancel(SNSType snsType, boolean isLauncher, Object obj) {

	}

	@Override
	public void onAuthSuccess(SNSType snsType, boolean isLauncher, Object obj) {
		// Only the mireNor type is handled. On success a launcher call goes on to
		// checkUserStatus; otherwise only the progress dialog is closed, so progressDialog must be
		// non-null then. Cancel and failure do nothing.
		if (snsType == SNSType.mireNor) {
			if (isLauncher) {
				loginActivity.checkUserStatus();
			} else {
				loginActivity.progressDialog.dismiss();
			}
		}
	}

	@Override
	public void onAuthFailure(SNSType snsType, boolean isLauncher, Object obj) {

	}

}
