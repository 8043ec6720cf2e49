/*
 * Validates the reset-password form before calling the activity's resetPassword; the first failing
 * check shows its toast and stops the rest.
 */
package com.belravik.mirenor.activity;

import android.view.View;

class ResetPasswordSubmitListener implements View.OnClickListener {

	final ReSetPassWordActivity activity;

	ResetPasswordSubmitListener(ReSetPassWordActivity reSetPassWordActivity) {
		activity = reSetPassWordActivity;
	}

	@Override
	public void onClick(View v) {
		// newPassword is the new password and confirmPassword is its confirmation.
		String newPassword = activity.passwordEdit.getText().toString();
		String confirmPassword = activity.confirmPasswordEdit.getText().toString();
		// The old password is only checked for being non-empty.
		if ("".equals(activity.oldPasswordEdit.getText().toString())) {
			activity.showToast("请输入密码哦！");
		} else if ("".equals(newPassword) || "".equals(confirmPassword)) {

			activity.showToast("请输入密码哦！");
		} else if (!newPassword.equals(confirmPassword)) {
			activity.showToast("两次密码不一致，请核对准确哦。");
		} else if (newPassword.length() < 6) {
			// Length is checked only after the two new entries match; 6 to 20 characters pass, so
			// 5 is rejected and 20 accepted.
			activity.showToast("密码不能小于6位");
		} else if (newPassword.length() > 20) {
			activity.showToast("密码不能大于20位");
		} else {
			activity.resetPassword();
		}
	}
}
