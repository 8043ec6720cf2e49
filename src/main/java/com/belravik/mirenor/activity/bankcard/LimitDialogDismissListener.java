/*
 * Button handler for the limit dialog built by LimitInfoClickListener. It only dismisses the
 * dialog that was clicked.
 */
package com.belravik.mirenor.activity.bankcard;

import android.content.DialogInterface;

class LimitDialogDismissListener implements DialogInterface.OnClickListener {

    final LimitInfoClickListener owner;

    LimitDialogDismissListener(LimitInfoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
