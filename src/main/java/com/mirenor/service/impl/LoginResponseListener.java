/*
 * Parses the login reply into LoginResultBean and branches on its status code. Status 0 saves the
 * session and the logged-in flag, 4 requires a referral code, 3 and 5 mean a locked account, and
 * any other code is a failed attempt. Each branch reports its outcome through
 * SNSServiceImpl.notifyLoginStatus.
 */
package com.mirenor.service.impl;

import android.content.Intent;
import android.webkit.CookieManager;

import com.android.volley.Response;
import com.mirenor.bean.LoginResultBean;
import com.belravik.mirenor.activity.login.ReferralCodeActivity;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.net.JsonUtils;
import com.belravik.mirenor.view.DialogHelper;

 class LoginResponseListener implements
		Response.Listener<String> {
	final SNSServiceImpl owner;

	LoginResponseListener(SNSServiceImpl owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String response) {
		// Runs for every reply, before parsing, so WebView session cookies are cleared whatever
		// the status turns out to be.
		CookieManager.getInstance().removeSessionCookie();
		LoginResultBean resultBean = JsonUtils
				.fromJson(response, LoginResultBean.class);
		// If the reply can't be parsed, the bean is null and nothing happens: no listener is
		// notified.
		if (resultBean != null) {
			if (resultBean.getStatus().equals("0")) {
				SharedPrefs.putString(owner.activity, PrefKeys.USER_ID,
						resultBean.getUserId());
				SharedPrefs.putString(this.owner.activity,
						PrefKeys.USER_TOKEN, resultBean.getToken());
				SharedPrefs.putString(this.owner.activity, PrefKeys.USER_NAME,
						resultBean.getUserName());
				SharedPrefs.putBoolean(this.owner.activity,
						PrefKeys.USER_IS_LOGIN, true);
				this.owner.notifyLoginStatus(this.owner.activity, true);
			} else if (resultBean.getStatus().equals("4")) {
				SharedPrefs.putString(this.owner.activity, PrefKeys.USER_ID,
						resultBean.getUserId());
				SharedPrefs.putString(this.owner.activity,
						PrefKeys.USER_TOKEN, resultBean.getToken());
				this.owner.notifyLoginStatus(this.owner.activity, true);
				Intent intent = new Intent();
				intent.setClass(this.owner.activity,
						ReferralCodeActivity.class);
				this.owner.activity.startActivity(intent);
			} else if (resultBean.getStatus().equals("3")) {
				this.owner.showLockedDialog();
				this.owner.notifyLoginStatus(this.owner.activity, false);
			} else if (resultBean.getStatus().equals("5")) {
				this.owner.showLockedDialog();
				this.owner.notifyLoginStatus(this.owner.activity, false);
			} else {
				String message = resultBean.getMessage();
				// A wrong-password message is replaced by a combined prompt saying the username or
				// password is wrong.
				if (message.startsWith("密码错误")) {
					message = "用户名或密码错误，请重新输入";
				}
				this.owner.notifyLoginStatus(this.owner.activity, false);
				// Error counts 0 to 2 show a toast, 3 to 4 show a dialog with forgot-password and
				// retry buttons, and exactly 5 shows the lock dialog; for example, a count of 3
				// warns that five errors will freeze the account.
				if (resultBean.getErrorCount() <= 2) {
					ToastUtil.showToast(this.owner.activity, message);
				} else if (resultBean.getErrorCount() <= 4) {
					DialogHelper.showDialog(this.owner.activity, "提示", new StringBuilder()
							.append("登录错误")
							.append(resultBean.getErrorCount())
							.append("次，如果错误5次将会冻结账号!").toString(), false, "忘记密码",
							"重试", "", new ForgetPasswordClickListener(this),
							new CloseDialogListener(this), null);
				} else if (resultBean.getErrorCount() == 5) {
					this.owner.showLockedDialog();
				}
			}
		}
	}
}
