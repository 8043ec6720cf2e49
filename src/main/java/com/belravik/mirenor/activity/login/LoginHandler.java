/*
 * Handler bound to LoginActivity that adds nothing to the base Handler, so messages it receives
 * have no effect.
 */
package com.belravik.mirenor.activity.login;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {

    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
    }
}
