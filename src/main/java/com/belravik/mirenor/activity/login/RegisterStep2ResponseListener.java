/*
 * On a successful registration it saves the user id, token and name, marks the user as logged in,
 * records the sign-in and a "register_success" event, resets the lock view and moves on to
 * ReferralCodeActivity. The stored USER_ID is the same value that LoginSuccessListener uses to
 * build the per-user gesture key.
 */
package com.belravik.mirenor.activity.login;

import android.content.Intent;

import com.android.volley.Response;
import com.mirenor.bean.RandCodeBean;
import com.mirenor.bean.RegisterResultBean;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.net.JsonUtils;

/**
 * Handles both step 2 requests, "submitRegister" and "smsCode", chosen by request.getTag().
 */
class RegisterStep2ResponseListener implements Response.Listener<String> {

    final RegisterStep2Activity activity;

    RegisterStep2ResponseListener(RegisterStep2Activity registerStep2Activity) {
        activity = registerStep2Activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is closed before the tag is checked, so it closes for both tags.
        activity.progressDialog.dismiss();
        if (activity.request.getTag().equals("submitRegister")) {
            RegisterResultBean registerResultBean = JsonUtils.fromJson(response, RegisterResultBean.class);
            // Status 0 is success. Status 11 shows a toast asking for a different user name. Any
            // other status shows the server message and keeps the form open.
            if (registerResultBean.getStatus() == 0) {
                SharedPrefs.putString(activity, PrefKeys.USER_ID, registerResultBean.getUserId());
                SharedPrefs.putString(activity, PrefKeys.USER_TOKEN, registerResultBean.getToken());
                SharedPrefs.putString(activity, PrefKeys.USER_NAME, registerResultBean.getUserName());
                SharedPrefs.putBoolean(activity, PrefKeys.USER_IS_LOGIN, true);
                MobclickAgent.onProfileSignIn("注册成功", registerResultBean.getUserId());
                //自定义事件 注册
                MobclickAgent.onEvent(activity, "register_success");
                MireNorApp.resetLockView();
                Intent intent = new Intent();
                intent.setClass(activity, ReferralCodeActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else if (registerResultBean.getStatus() == 11) {
                activity.showToast("您的用户名太热门啦，再想一个吧");
            } else {
                activity.showToast(registerResultBean.getMessage());
            }
        } else if (activity.request.getTag().equals("smsCode")) {
            // On the "smsCode" answer, the server message is shown whatever the status is; a
            // response that parses to null shows nothing.
            RandCodeBean randCodeBean = JsonUtils.fromJson(response, RandCodeBean.class);
            if (randCodeBean != null) {
                if (randCodeBean.getStatus() == 0) {
                    activity.showToast(randCodeBean.getMessage());
                } else {
                    activity.showToast(randCodeBean.getMessage());
                }
            }
        }
    }
}
