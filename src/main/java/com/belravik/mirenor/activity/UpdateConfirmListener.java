/*
 * On a dialog click, starts UpdateService with the update's download URL in the DOWNLOAD_URL
 * extra. It then has the owner's activity dismiss its update dialog and closes the clicked dialog.
 * The URL is read from the activity's updateInfo at click time, so updateInfo must be set before
 * the button is pressed.
 */
package com.belravik.mirenor.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.belravik.mirenor.app.UpdateService;

/**
 * Starts the update download service and closes the update dialog.
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {

    final CheckUpdateListener owner;

    UpdateConfirmListener(CheckUpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent updateIntent = new Intent(owner.activity, UpdateService.class);
        updateIntent.putExtra("DOWNLOAD_URL", owner.activity.updateInfo.getDownloadUrl());
        owner.activity.startService(updateIntent);
        owner.activity.dismissUpdateDialog();
        dialog.dismiss();
    }

}
