package com.belravik.mirenor.activity;

import android.content.DialogInterface;

/**
 * When the card-selection dialog is cancelled, cancels the queued requests whose tag equals
 * activity.request's tag at that moment, then dismisses the dialog.
 */
class SelectCardCancelListener implements DialogInterface.OnCancelListener {

    final SelectCardActivity activity;

    SelectCardCancelListener(SelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.requestQueue.cancelAll(activity.request.getTag());
        dialog.dismiss();
    }
}
