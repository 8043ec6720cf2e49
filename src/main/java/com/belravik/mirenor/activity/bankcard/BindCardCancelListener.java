package com.belravik.mirenor.activity.bankcard;

import android.content.DialogInterface;

class BindCardCancelListener implements DialogInterface.OnCancelListener {

    final BindMyCardActivity activity;

    BindCardCancelListener(BindMyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Passes the same tag the response listener dispatches on to requestQueue.cancelAll.
        activity.requestQueue.cancelAll(activity.request.getTag());
        dialog.dismiss();
    }

}
