/*
 * Click handler that finishes the change-password activity without sending or saving anything.
 */
package com.belravik.mirenor.activity.login;

import android.view.View;

class ChangePassWordCloseListener implements View.OnClickListener {

    final ChangePassWordActivity activity;

    ChangePassWordCloseListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
