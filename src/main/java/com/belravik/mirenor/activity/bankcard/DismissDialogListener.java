/*
 * Dismisses the dialog it is attached to when clicked; BindMyCardActivity passes it to its opening
 * hint dialog.
 */
package com.belravik.mirenor.activity.bankcard;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final BindMyCardActivity activity;

    DismissDialogListener(BindMyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
