/*
 * Handles the response to a referral-code submission. It closes the progress dialog, parses a
 * RegisterResultBean and picks the next step from its status. A successful submission leads on to
 * CertificationActivity.
 */
package com.belravik.mirenor.activity.login;

import android.content.Intent;

import com.android.volley.Response;
import com.mirenor.bean.RegisterResultBean;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.StringUtil;
import com.belravik.mirenor.net.JsonUtils;

class ReferralResponseListener implements Response.Listener<String> {

    final ReferralCodeActivity activity;

    ReferralResponseListener(ReferralCodeActivity referralCodeActivity) {
        activity = referralCodeActivity;
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        // The response is acted on only when it is non-empty and the activity's current request
        // carries the "referral" tag; in every other case the only effect is the closed dialog.
        if (!StringUtil.isEmpty(response) && activity.request.getTag().equals("referral")) {
            RegisterResultBean registerResultBean = JsonUtils.fromJson(response, RegisterResultBean.class);
            // Status 0 opens CertificationActivity with source "register" and closes this screen.
            // Status -1 shows the server message and calls MireNorApp.clearLoginAndRedirect.
            // Status 2 asks the user to check the code. Any other status shows the server message.
            if (registerResultBean.getStatus() == 0) {
                //自定义事件 提交推荐码
                MobclickAgent.onEvent(activity, "register_referralcode");
                Intent intent = new Intent();
                intent.setClass(activity, CertificationActivity.class);
                intent.putExtra("source", "register");
                activity.startActivity(intent);
                activity.finish();
            } else if (registerResultBean.getStatus() == -1) {
                activity.showToast(registerResultBean.getMessage());
                MireNorApp.clearLoginAndRedirect(activity);
            } else if (registerResultBean.getStatus() == 2) {
                activity.showToast("请您确认推荐码是否正确");
            } else {
                activity.showToast(registerResultBean.getMessage());
            }

        }
    }
}
