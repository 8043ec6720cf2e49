/*
 * Close button for SuccessfulActivity. It only finishes the activity, which is the same action as
 * the done button.
 */
package com.belravik.mirenor.activity;

import android.view.View;

class SuccessfulCloseListener implements View.OnClickListener {

    final SuccessfulActivity activity;

    SuccessfulCloseListener(SuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
