/*
 * Close button for the share screen. It only finishes the activity and does not cancel a pending
 * request.
 */
package com.belravik.mirenor.activity;

import android.view.View;

class SocialShareCloseListener implements View.OnClickListener {

    final SocialShareActivity activity;

    SocialShareCloseListener(SocialShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
