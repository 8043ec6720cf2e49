/*
 * Reports a failed Volley request from the certification screen. It shows a network-error toast
 * and closes the activity's progress dialog, so the screen stops showing a wait state.
 */
package com.belravik.mirenor.activity.login;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mirenor.service.impl.BaseErrorListener;

class CertificationErrorListener extends BaseErrorListener {

    final CertificationActivity activity;

    CertificationErrorListener(CertificationActivity certificationActivity, Context context) {
        super(context);
        activity = certificationActivity;
    }

    @Override
    public void onRequestError(VolleyError volleyError) {
        activity.showToast("网络连接错误");
        activity.progressDialog.dismiss();
    }
}
