/*
 * Click handler for the login screen that empties the password field of the given LoginActivity.
 */
package com.belravik.mirenor.activity.login;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 
 * 类名称：ClearInputListener
 * 类描述：登录页，清空密码监听
 */
class ClearInputListener implements OnClickListener {
  final LoginActivity loginActivity;
  ClearInputListener(LoginActivity loginActivity) {
  	this.loginActivity = loginActivity;
  }
	@Override
	public void onClick(View v) {
		// Only the password is cleared; other fields keep their text.
		loginActivity.passwordEdit.setText("");
	}
	
}
