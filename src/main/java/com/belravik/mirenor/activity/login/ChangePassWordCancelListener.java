package com.belravik.mirenor.activity.login;

import android.content.DialogInterface;

class ChangePassWordCancelListener implements DialogInterface.OnCancelListener {

    final ChangePassWordActivity activity;

    ChangePassWordCancelListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        // Passes the request's tag to requestQueue.cancelAll, then dismisses. request must already
        // be set.
        activity.requestQueue.cancelAll(activity.request
                .getTag());
        arg0.dismiss();
    }
}
