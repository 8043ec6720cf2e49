/*
 * Drives both forgot-password replies through one listener. In each branch it parses a bean and
 * branches on its status. On success, changepwd starts the activity's timeButton, while
 * changepwdnext opens ChangePassWordActivity with data taken from the server's reply. Failures
 * show the server message, and status -1 also clears the login.
 */
package com.belravik.mirenor.activity.login;

import android.content.Intent;

import com.mirenor.bean.ChangePassWordBean;
import com.mirenor.bean.RandCodeBean;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.net.JsonUtils;

/**
 * Handles the changepwd and changepwdnext replies, chosen by the request's tag. A null
 * response only dismisses the dialog.
 */
class ForgetPassResponseListener implements com.android.volley.Response.Listener<String> {

    final ForgetPassActivity activity;

    ForgetPassResponseListener(ForgetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is dismissed before the null and tag checks, so that it closes for every
        // reply.
        activity.progressDialog.dismiss();
        if (response != null) {
            // request and its tag must already be set. A null tag throws here.
            if (activity.request.getTag().equals("changepwd")) {
                RandCodeBean responseEntity = JsonUtils.fromJson(
                        response, RandCodeBean.class);
                if (responseEntity != null) {
                    // Status 0 calls timeButton.start() before showing the server message.
                    if (responseEntity.getStatus() == 0) {
                        // The timer is started before the toast, and only on status 0. Other
                        // statuses leave the button as it was.
                        activity.timeButton.start();
                        activity.showToast(responseEntity
                                .getMessage());
                    } else {
                        // Status -1 clears the login and redirects. The message is still shown
                        // afterwards, as for every other non-zero status.
                        if (responseEntity.getStatus() == -1) {
                            MireNorApp.clearLoginAndRedirect(activity);
                        }

                        //其他类型错误
                        activity.showToast(responseEntity
                                .getMessage());
                    }
                }
            } else if (activity.request.getTag()
                    .equals(
                            "changepwdnext")) {
                ChangePassWordBean responseEntity = JsonUtils
                        .fromJson(response,
                                ChangePassWordBean.class);
                if (responseEntity != null) {
                    if (responseEntity.getStatus() == 0) {
                        activity.showToast(responseEntity
                                .getMessage());
                        // Only flags 0 and 2 move on. Any other flag shows the success message but
                        // leaves the user on this screen.
                        if (activity.flag == 0) {
                            Intent intent = new Intent(
                                    activity,
                                    ChangePassWordActivity.class);
                            // The user id comes from the server's reply, not from the activity.
                            intent.putExtra("userId",
                                    responseEntity.getUserId());
                            intent.putExtra(
                                    "securityFlag",
                                    responseEntity
                                            .getSecurityFlag());
                            intent.putExtra("flag", activity.flag);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                        else if (activity.flag == 2) {
                            Intent intent = new Intent(
                                    activity,
                                    ChangePassWordActivity.class);
                            intent.putExtra("userId",
                                    responseEntity.getUserId());
                            intent.putExtra(
                                    "securityFlag",
                                    responseEntity
                                            .getSecurityFlag());
                            // The literal 2 here has the same value as activity.flag in this
                            // branch, so both branches send the same extras.
                            intent.putExtra("flag", 2);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    } else {
                        // retryCount goes up on every non-zero status, including -1.
                        activity.retryCount++;

                        if (responseEntity.getStatus() == -1) {
                            MireNorApp.clearLoginAndRedirect(activity);
                        }

                        activity.showToast(responseEntity
                                .getMessage());
                    }
                }
            }
        }
    }
}
