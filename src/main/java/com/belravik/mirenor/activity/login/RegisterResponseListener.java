/*
 * Handles the first registration step in two rounds. The "register" answer says whether the mobile
 * number can be used; on status 0 it calls requestSmsCode. The "smsCode" answer, on status 0,
 * opens RegisterStep2Activity with the mobile number and bindPhoneTag. The branch is chosen from
 * activity.request at the moment the response arrives.
 */
package com.belravik.mirenor.activity.login;

import android.content.Intent;

import com.android.volley.Response;
import com.mirenor.bean.IsMobileExist;
import com.mirenor.bean.RandCodeBean;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.net.JsonUtils;

/**
 * One listener serves two requests. request.getTag() tells which one answered: "register" or "smsCode".
 */
class RegisterResponseListener implements Response.Listener<String> {

    final RegisterActivity activity;

    RegisterResponseListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is closed before any branching, so it closes whichever tag answered,
        // including a tag that matches neither branch.
        activity.progressDialog.dismiss();
        if (activity.request.getTag().equals("register")) {
            IsMobileExist isMobileExist = JsonUtils.fromJson(response, IsMobileExist.class);
            // A response that parses to null gets a generic failed-request toast. A non-zero
            // status shows the server's own message and stays on this screen.
            if (isMobileExist != null) {
                if (isMobileExist.getStatus() == 0) {
                    activity.requestSmsCode();
                } else {
                    activity.showToast(isMobileExist.getMessage());
                }
            } else {
                activity.showToast("失败的请求");
            }
        } else if (activity.request.getTag().equals("smsCode")){
            //自定义事件 注册短信验证码
            MobclickAgent.onEvent(activity, "register_mobileNumber");
            RandCodeBean randCodeBean = JsonUtils.fromJson(response, RandCodeBean.class);
            // A null RandCodeBean shows nothing. A non-zero status shows the server message and
            // keeps the user on step 1.
            if (randCodeBean != null) {
                if (randCodeBean.getStatus() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("mobile",activity.mobile );
                    intent.putExtra("pageId", activity.bindPhoneTag);
                    intent.setClass(activity, RegisterStep2Activity.class);
                    activity.startActivity(intent);
                    // This screen is finished, so the step 2 cancel button has to start
                    // RegisterActivity again to return here.
                    activity.finish();
                } else {
                    activity.showToast(randCodeBean.getMessage());
                }
            }
        }
    }
}
