package com.belravik.mirenor.activity;

import android.content.DialogInterface;

/**
 * The cancel button of the withdraw confirmation: only closes it.
 */
class WithdrawConfirmDismissListener implements DialogInterface.OnClickListener {

    final WithdrawActivity activity;

    WithdrawConfirmDismissListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
