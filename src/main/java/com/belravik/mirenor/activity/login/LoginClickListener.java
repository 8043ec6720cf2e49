/*
 * Click handler that forwards a tap on the login screen to LoginActivity.attemptLogin, passing
 * nothing from the clicked view.
 */
package com.belravik.mirenor.activity.login;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 
 * 类名称：LoginClickListener
 * 类描述：登录页，点击监听
 */
 class LoginClickListener implements OnClickListener {
	  final LoginActivity loginActivity;
	  LoginClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}
	@Override
	public void onClick(View v) {
	   // Login starts from attemptLogin.
	   loginActivity.attemptLogin();
	}
	
}
