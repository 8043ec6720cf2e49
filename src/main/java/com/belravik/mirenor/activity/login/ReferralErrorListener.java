/*
 * Reports a failed referral-code request. It shows a network-error toast and closes the progress
 * dialog, so the referral screen can be used again.
 */
package com.belravik.mirenor.activity.login;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mirenor.service.impl.BaseErrorListener;

class ReferralErrorListener extends BaseErrorListener {

    final ReferralCodeActivity activity;

    ReferralErrorListener(ReferralCodeActivity referralCodeActivity, Context context) {
        super(context);
        activity = referralCodeActivity;
    }

    @Override
    public void onRequestError(VolleyError volleyError) {
        activity.showToast("网络连接错误");
        activity.progressDialog.dismiss();
    }
}
