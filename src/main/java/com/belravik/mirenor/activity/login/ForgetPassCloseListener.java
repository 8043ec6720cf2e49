/*
 * Click handler that finishes the forgot-password activity and does nothing else.
 */
package com.belravik.mirenor.activity.login;

import android.view.View;

class ForgetPassCloseListener implements View.OnClickListener {

    final ForgetPassActivity activity;

    ForgetPassCloseListener(ForgetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
