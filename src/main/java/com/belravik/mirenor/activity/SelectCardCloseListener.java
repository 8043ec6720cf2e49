package com.belravik.mirenor.activity;

import android.view.View;

/**
 * Close button for the card-selection screen. It only finishes the activity and does not cancel a
 * queued request.
 */
class SelectCardCloseListener implements View.OnClickListener {

    final SelectCardActivity activity;

    SelectCardCloseListener(SelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
