/*
 * The cancel button of the first registration step records a "register_mobileNumber_cancel"
 * analytics event and closes the activity without opening another one.
 */
package com.belravik.mirenor.activity.login;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class RegisterCancelClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterCancelClickListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        //自定义事件 注册取消
        MobclickAgent.onEvent(activity, "register_mobileNumber_cancel");
        activity.finish();
    }
}
