/*
 * Click handler that finishes the show-card activity, closing that screen.
 */
package com.belravik.mirenor.activity.bankcard;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {

    final ShowMyCardActivity activity;

    CloseActivityListener(ShowMyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
