/*
 * The cancel button on the second registration step records an analytics event, finishes this
 * screen and opens RegisterActivity again, which sends the user back to entering the mobile
 * number.
 */
package com.belravik.mirenor.activity.login;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class RegisterStep2CancelClickListener implements View.OnClickListener {

    final RegisterStep2Activity activity;

    RegisterStep2CancelClickListener(RegisterStep2Activity registerStep2Activity) {
        activity = registerStep2Activity;
    }

    @Override
    public void onClick(View v) {
        //自定义事件 注册取消
        MobclickAgent.onEvent(activity, "register_smsCode_cancel");
        // Calling finish before startActivity still starts the new screen, because finish only
        // marks this activity for closing.
        activity.finish();
        Intent intent = new Intent();
        intent.setClass(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }
}
