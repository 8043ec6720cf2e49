/*
 * Reports a failed request from the second registration step. It shows a network-error toast and
 * closes the progress dialog so the form can be used again.
 */
package com.belravik.mirenor.activity.login;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mirenor.service.impl.BaseErrorListener;

class RegisterStep2ErrorListener extends BaseErrorListener {

    final RegisterStep2Activity activity;

    RegisterStep2ErrorListener(RegisterStep2Activity registerStep2Activity, Context context) {
        super(context);
        activity = registerStep2Activity;
    }

    @Override
    public void onRequestError(VolleyError volleyError) {
        activity.showToast("网络连接错误");
        activity.progressDialog.dismiss();
    }
}
