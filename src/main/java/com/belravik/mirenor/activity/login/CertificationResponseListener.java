/*
 * Serves as the response listener for the certification screen. Before looking at the reply it
 * dismisses the activity's progress dialog. The auth branch can move the user on to
 * gesture-password creation or close the screen. The info branch either fills in stored person
 * info or sets up navigation. Status -1 in either branch clears the login and redirects. An empty
 * reply, or a tag matching neither branch, does nothing beyond dismissing the dialog.
 */
package com.belravik.mirenor.activity.login;

import android.content.Intent;
import android.os.Bundle;

import com.mirenor.bean.CommonBean;
import com.mirenor.bean.certification.CertificationRefer;
import com.mirenor.bean.certification.PersonInfo;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.StringUtil;
import com.belravik.mirenor.common.util.lock.pattern.CreateGesturePasswordActivity;
import com.belravik.mirenor.net.JsonUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Handles two reply shapes. The certRequest's tag decides whether the body is read as a
 * submit result or as stored person info.
 */
class CertificationResponseListener implements com.android.volley.Response.Listener<String> {

    final CertificationActivity activity;

    CertificationResponseListener(CertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is dismissed first so that it closes for every reply, including empty ones
        // and ones with an unknown tag.
        activity.progressDialog.dismiss();
        if (!StringUtil.isEmpty(response)) {
            // certRequest and its tag must already be set. A null tag makes this equals call
            // throw.
            if (activity.certRequest.getTag().equals(
                    "auth")) {
                CommonBean responseEntity = JsonUtils.fromJson(
                        response, CommonBean.class);
                Intent intent = new Intent();
                if (responseEntity != null) {
                    if (responseEntity.getStatus() == 0) {
                        // source must be non-null. A source other than register or other shows no
                        // toast and leaves the screen open, but the success event below still
                        // fires.
                        if (activity.source.equals("register")) {
                            MobclickAgent.onEvent(activity,
                                    "register_certification");
                            intent.setClass(activity,
                                    CreateGesturePasswordActivity.class);
                            Bundle bundle = new Bundle();
                            // isRegister is set to 0 here, the same value the skip listener passes
                            // on.
                            bundle.putInt("isRegister", 0);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (activity.source.equals("other")) {
                            activity.showToast("实名认证成功！");
                            activity.finish();
                        }
                        // This event is logged for every status 0, whatever the source.
                        MobclickAgent.onEvent(activity,
                                "certification_success");
                    } else if (responseEntity.getStatus() == -1) {
                        activity.showToast(responseEntity.getMessage());
                        // Status -1 shows the server message and then clears the login and
                        // redirects.
                        MireNorApp.clearLoginAndRedirect(activity);
                    } else {
                        activity.showToast(responseEntity.getMessage());
                    }
                }
            } else if (activity.certRequest.getTag().equals(
                    "certificationInfoRefer")) {
                CertificationRefer responseEntity = JsonUtils.fromJson(response,
                        CertificationRefer.class);
                // A null parse result shows a fixed failure toast here, while the auth branch
                // stays silent on null.
                if (responseEntity != null) {
                    if (responseEntity.getStatus() == 0) {
                        PersonInfo personInfo = responseEntity.getPersonInfo();
                        // If status is 0 but the reply has no person info, the activity sets up
                        // navigation instead of showing data.
                        if (personInfo != null) {
                            activity.showPersonInfo(personInfo);
                        } else {
                            activity.setupNavigation();
                        }
                    } else if (responseEntity.getStatus() == -1) {
                        activity.showToast(responseEntity.getMessage());
                        MireNorApp.clearLoginAndRedirect(activity);
                    } else {//失败
                        activity.showToast(responseEntity.getMessage());
                    }
                } else {
                    activity.showToast("请求实名认证查询信息失败");
                }
            }
        }
    }
}
