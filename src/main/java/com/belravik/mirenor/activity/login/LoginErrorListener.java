/*
 * Network-error handler for login. It shows a network-error toast and then finishes LoginActivity,
 * so a failed request closes the login screen.
 */
package com.belravik.mirenor.activity.login;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mirenor.service.impl.BaseErrorListener;

class LoginErrorListener extends BaseErrorListener {

    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity, Context baseContext) {
        super(baseContext);
        this.activity = activity;
    }

    @Override
    public void onRequestError(VolleyError error) {
        activity.showToast("网络异常");
        activity.finish();
    }
}
