/*
 * Checks the two password fields before submitting and stops at the first failure, each check with
 * its own toast.
 */
package com.belravik.mirenor.activity.login;

import android.view.View;

class ChangePassWordSubmitListener implements View.OnClickListener {

    final ChangePassWordActivity activity;

    ChangePassWordSubmitListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String newPassString = activity.newPasswordEdit.getText().toString();
        String reNewPassString = activity.repeatPasswordEdit.getText().toString();
        // Emptiness is checked on the first field only. An empty second field is caught by the
        // mismatch check.
        if ("".equals(newPassString)) {
            activity.showToast("请输入密码哦！");
        } else {
            if (!newPassString.equals(reNewPassString)) {
                activity.showToast("两次密码不一致，请核对准确哦。");
            } else {
                // Because both fields are equal at this point, one length check covers both. For
                // example, 12345 typed twice stops here, while 123456 goes on to
                // submitNewPassword.
                if (newPassString.length() < 6) {
                    activity.showToast("密码不能小于6位");
                } else {
                    activity.submitNewPassword();
                }
            }
        }
    }
}
