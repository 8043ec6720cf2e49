package com.belravik.mirenor.activity.login;

import android.content.DialogInterface;

class ChangePassWordCancelListener implements DialogInterface.OnCancelListener {

    final ChangePassWordActivity activity;

    ChangePassWordCancelListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Passes the request's tag to requestQueue.cancelAll, then dismisses. request must already
        // be set.
        activity.requestQueue.cancelAll(activity.request
                .getTag());
        dialog.dismiss();
    }
}
