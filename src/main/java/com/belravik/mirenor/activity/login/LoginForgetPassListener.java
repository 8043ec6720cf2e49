/*
 * Opens the forgot-password screen from the login page when its link is tapped.
 */
package com.belravik.mirenor.activity.login;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 
 * 类名称：LoginForgetPassListener
 * 类描述：登录页，点击忘记密码监听
 */
class LoginForgetPassListener implements OnClickListener{
	final LoginActivity loginActivity;
    LoginForgetPassListener(LoginActivity loginActivity) {
    	this.loginActivity = loginActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(loginActivity, ForgetPassActivity.class);
		// Both extras go as int 0, so the receiving screen must read keys flag and isTrade with
		// getIntExtra.
		intent.putExtra("flag", 0);
		intent.putExtra("isTrade", 0);
		loginActivity.startActivity(intent);
	}
}
