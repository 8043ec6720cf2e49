/*
 * Volley error handler for the recharge screen. It shows a network-error toast and closes the
 * progress dialog when there is one.
 */
package com.belravik.mirenor.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mirenor.service.impl.BaseErrorListener;

class RechargeErrorListener extends BaseErrorListener {

    final RechargeActivity activity;

    RechargeErrorListener(RechargeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onRequestError(VolleyError error) {
        activity.showToast("网络连接错误");
        // The progress dialog is created only after a request is queued, so this check covers an
        // error that arrives while the field is still null.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
