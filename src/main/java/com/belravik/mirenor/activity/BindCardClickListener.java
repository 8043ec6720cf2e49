/*
 * Sends the user from the card-selection screen to BindMyCardActivity. Because the selection
 * screen is finished, pressing Back on the binding screen does not return to it.
 */
package com.belravik.mirenor.activity;

import android.content.Intent;
import android.view.View;

import com.belravik.mirenor.activity.bankcard.BindMyCardActivity;

class BindCardClickListener implements View.OnClickListener {

    final SelectCardActivity activity;

    BindCardClickListener(SelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BindMyCardActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
