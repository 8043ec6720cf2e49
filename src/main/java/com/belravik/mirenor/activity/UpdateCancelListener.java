/*
 * A dialog click handler that dismisses the clicked dialog without starting any update, then calls
 * dismissUpdateDialog on the activity held by its CheckUpdateListener owner.
 */
package com.belravik.mirenor.activity;

import android.content.DialogInterface;

/**
 * Closes the update dialog without updating.
 */
class UpdateCancelListener implements DialogInterface.OnClickListener {

    final CheckUpdateListener owner;

    UpdateCancelListener(CheckUpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        owner.activity.dismissUpdateDialog();
    }

}
