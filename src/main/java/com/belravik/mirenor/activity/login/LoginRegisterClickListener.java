/*
 * Click handler that logs a register_click analytics event and then opens RegisterActivity.
 */
package com.belravik.mirenor.activity.login;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 跳转注册页面
 */
class LoginRegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "register_click");
        Intent intent = new Intent();
        intent.setClass(activity, RegisterActivity.class);
        // Login is not finished here, so returning from registration lands back on this screen.
        activity.startActivity(intent);
    }
}
