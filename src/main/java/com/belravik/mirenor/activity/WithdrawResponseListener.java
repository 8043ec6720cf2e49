/*
 * Handles the withdraw reply. The dialog closes first, then the status picks the outcome.
 */
package com.belravik.mirenor.activity;

import com.android.volley.Response;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.net.JsonUtils;
import com.mirenor.bean.CommonBean;
import com.mirenor.bean.withdraw.WithDrawSuccessInfo;
import com.mirenor.service.impl.WithdrawServiceImpl;

/**
 * Reply to the withdraw application: on success the withdraw service's callback gets the amount
 * and times, and the form closes.
 */
class WithdrawResponseListener implements Response.Listener<String> {

    final WithdrawActivity activity;

    WithdrawResponseListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        // The reply is parsed once as CommonBean only to read the status. The same JSON is parsed
        // again as WithDrawSuccessInfo for the callback.
        CommonBean result = JsonUtils.fromJson(response, CommonBean.class);
        if (result.getStatus() == 0) {
            WithdrawServiceImpl.getInstance().resultCallback(true,
                    JsonUtils.fromJson(response, WithDrawSuccessInfo.class));
            activity.finish();
        } else {
            activity.showToast(result.getMessage());
            if (result.getStatus() == -1) {
                MireNorApp.clearLoginAndRedirect(activity);
            }
        }
    }
}
