/*
 * Cancel listener for the withdraw progress dialog.
 */
package com.belravik.mirenor.activity;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog cancels the withdraw application.
 */
class WithdrawCancelListener implements DialogInterface.OnCancelListener {

    final WithdrawActivity activity;

    WithdrawCancelListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every queued request that shares activity.request's tag, which includes the
        // pending application.
        activity.requestQueue.cancelAll(activity.request.getTag());
        dialog.dismiss();
    }
}
