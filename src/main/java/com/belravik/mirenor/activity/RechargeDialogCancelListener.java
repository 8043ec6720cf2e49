/*
 * When the recharge dialog is cancelled, cancels the queued requests that carry activity.request's
 * tag and dismisses the dialog.
 */
package com.belravik.mirenor.activity;

import android.content.DialogInterface;

class RechargeDialogCancelListener implements DialogInterface.OnCancelListener {

    final RechargeClickListener owner;

    RechargeDialogCancelListener(RechargeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The tag is read when the dialog is cancelled, so it is the tag of whichever request was
        // stored last.
        owner.activity.requestQueue.cancelAll(owner.activity.request.getTag());
        dialog.dismiss();
    }
}
