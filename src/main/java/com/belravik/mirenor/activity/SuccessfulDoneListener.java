/*
 * Done button for SuccessfulActivity. Like the close button, it only finishes the activity.
 */
package com.belravik.mirenor.activity;

import android.view.View;

class SuccessfulDoneListener implements View.OnClickListener {

    final SuccessfulActivity activity;

    SuccessfulDoneListener(SuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
