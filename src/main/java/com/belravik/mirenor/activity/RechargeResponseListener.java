/*
 * Handles replies on the recharge screen. A "recharge" reply with status 0 passes its request
 * data, together with activity.handler, to PayPlugin.pay. Any other status shows the reply's
 * message, and status -1 clears the login first. A "deletCard" reply is only parsed into
 * CommonBean.
 */
package com.belravik.mirenor.activity;

import com.payplugin.sdk.PayPlugin;
import com.mirenor.bean.CommonBean;
import com.mirenor.bean.RechargeResBean;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.net.JsonUtils;

/**
 * Handles replies for the recharge screen. The branch is chosen from activity.request.getTag() when the
 * reply arrives.
 */
class RechargeResponseListener implements com.android.volley.Response.Listener<String> {

    final RechargeActivity activity;

    RechargeResponseListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is closed before the tag is checked, so it goes away for every reply,
        // including null replies and replies whose tag matches no branch.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // If activity.request was replaced before this reply arrived, the reply is handled under
        // the newer request's tag.
        if (activity.request.getTag().equals("recharge")) {
            //处理请求响应
            if (response != null) {
                com.mirenor.bean.RechargeResBean rechargeResBean = JsonUtils.fromJson(response,
                        RechargeResBean.class);
                //网络请求成功,向第三方请求支付
                if (rechargeResBean.getStatus() == 0) {
                    PayPlugin payPlugin = new PayPlugin();
                    payPlugin.pay(
                            rechargeResBean.getReqData(),
                            activity.handler, 1, activity, false);
                } else {
                    //操作失败
                    if (rechargeResBean.getStatus() == -1) {
                        //清除登陆信息
                        MireNorApp.clearLoginAndRedirect(activity);
                    }
                    // For status -1 the message is still shown, after the login has been cleared.
                    activity.showToast(rechargeResBean.getMessage());
                }
            }
        } else if (activity.request.getTag().equals("deletCard")) {
            if (response != null) {
                CommonBean commonBean = JsonUtils.fromJson(response,
                        CommonBean.class);
            }
        }
    }
}
