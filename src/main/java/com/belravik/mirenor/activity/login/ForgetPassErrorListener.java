/*
 * Network-error handler for the forgot-password requests. It shows a connection-error toast and
 * dismisses the progress dialog so the screen can be used again.
 */
package com.belravik.mirenor.activity.login;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mirenor.service.impl.BaseErrorListener;

class ForgetPassErrorListener extends BaseErrorListener {

    final ForgetPassActivity activity;

    ForgetPassErrorListener(ForgetPassActivity activity, Context baseContext) {
        super(baseContext);
        this.activity = activity;
    }

    @Override
    public void onRequestError(VolleyError error) {
        activity.showToast("网络连接错误");
        activity.progressDialog.dismiss();
    }
}
