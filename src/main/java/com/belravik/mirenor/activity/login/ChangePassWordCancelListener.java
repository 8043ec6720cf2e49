package com.belravik.mirenor.activity.login;

import android.content.DialogInterface;

class ChangePassWordCancelListener implements DialogInterface.OnCancelListener {

    final ChangePassWordActivity activity;

    ChangePassWordCancelListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        // Passes the request's b() value to requestQueue.a, then dismisses. request must already
        // be set.
        activity.requestQueue.a((Object) activity.request
                .b());
        arg0.dismiss();
    }
}
