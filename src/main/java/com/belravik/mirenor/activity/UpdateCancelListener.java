package com.belravik.mirenor.activity;

import android.content.DialogInterface;

/**
 * Closes the update dialog without updating.
 */
class UpdateCancelListener implements DialogInterface.OnClickListener {

    final CheckUpdateListener activity;

    UpdateCancelListener(CheckUpdateListener activity) {
        this.activity = activity;
    }

    /**
     * Closes the clicked dialog and the activity's update dialog. No download or service is
     * started.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.activity.activity.dismissUpdateDialog();
    }

}
